/*
 * Shows the invoice list in a pull-to-refresh recycler. Pulling down asks the presenter for the
 * first page and pulling up asks for the next one. The presenter answers through the view methods,
 * which replace or append adapter items and stop the refresh indicator. The presenter arrives
 * through setPresenter, which the presenter's constructor calls, so both pull listeners depend on
 * that having happened.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.me.MeInvoiceItem;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 发票列表
 */
public class MeInvoiceFragment extends BaseFragment implements MeInvoiceContract.View {

    private MeInvoiceContract.Presenter presenter;

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;

    private MeInvoiceAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.me_invoice_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The layout manager and adapter go on the inner RecyclerView, not on the pull-to-refresh
        // wrapper.
        RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        pullRefreshRecycler

                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        // A null min id marks a first-page load, so the presenter replaces the
                        // list.
                        presenter.loadInvoiceData(null);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        presenter.loadInvoiceDataMore();
                    }
                });


        adapter = new MeInvoiceAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Ends the pull indicator; the presenter calls this when a load completes.
        pullRefreshRecycler.onRefreshComplete();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still added, so the presenter drops results that arrive
        // after it is gone.
        return isAdded();
    }

    @Override
    public void showInvoiceData(List<MeInvoiceItem> invoiceItems) {
        adapter.updateItems(invoiceItems);
    }

    @Override
    public void showInvoiceDataMore(List<MeInvoiceItem> invoiceItems) {
        adapter.addItems(invoiceItems);

    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void setPresenter(MeInvoiceContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public static MeInvoiceFragment newInstance() {
        return new MeInvoiceFragment();
    }

}
