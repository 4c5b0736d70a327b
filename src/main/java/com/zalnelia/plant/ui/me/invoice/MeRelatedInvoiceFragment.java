/*
 * Shows the user's orders in a pull-to-refresh list. Pulling down asks the presenter for the first
 * page and pulling up asks for the next; replies replace or extend the adapter's items. The
 * checked orders are not read from the adapter but collected from OrdersEvent posts on the main
 * thread. setResult packs that collection into the activity's result and finishes the activity. A
 * presenter must be set through setPresenter before any refresh fires, since the listeners call it
 * directly.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.eventbus.OrdersEvent;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.ui.me.order.ShoppingMallMyOrderAdapter;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Display the related orders and return the checked ones to the calling activity.
 */
public class MeRelatedInvoiceFragment extends BaseFragment implements MeRelatedInvoiceContract.View {
  @BindView(R.id.pull_refresh_recycler)
  PullToRefreshRecyclerView pullRefreshRecycler;

  private ShoppingMallMyOrderAdapter adapter;

  private MeRelatedInvoiceContract.Presenter presenter;

  /**
   * Null until the first OrdersEvent arrives; each event then replaces it with a new list.
   */
  private List<MeOrderItem> checkedItems;

  @Override
  public int getLayoutID() {
    return R.layout.me_related_frag;
  }

  @Override
  public void EInit(Bundle savedInstanceState) {
    super.EInit(savedInstanceState);
    RecyclerView refreshableView = pullRefreshRecycler.getRefreshableView();
    refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
    pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.loadOrderData();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.loadOrderDataMore();
      }
    });

    adapter = new ShoppingMallMyOrderAdapter(this);
    adapter.setFormInvoice(true);
    refreshableView.setAdapter(adapter);
    Utils.refReshing(this, pullRefreshRecycler);
  }

  @Override
  public void setPresenter(MeRelatedInvoiceContract.Presenter presenter) {
    this.presenter = Preconditions.checkNotNull(presenter);
  }

  @Override
  public boolean isActive() {
    // Activeness follows whether the fragment is attached, so presenter callbacks arriving after
    // detach are ignored.
    return isAdded();
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {
    // Ends the pull animation in either direction; the presenter calls this whenever a load
    // completes.
    pullRefreshRecycler.onRefreshComplete();
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void showOrderData(List<MeOrderItem> items) {
    adapter.updateItems(items);
  }

  @Override
  public void showOrderDataMore(List<MeOrderItem> items) {
    adapter.addItems(items);
  }

  @Override
  public void setResult() {
    Bundle bundle = new Bundle();
    Intent intent = new Intent();
    // Stored under the key "value", which the caller reads back from the result intent; if no
    // OrdersEvent has arrived, checkedItems is null and null is what gets stored.
    bundle.putParcelableArrayList("value", (ArrayList<? extends Parcelable>) checkedItems);
    intent.putExtras(bundle);
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  @Override
  public void showError(String error) {
    showToast(error);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrdersEvent(OrdersEvent event) {
    // Rebuilt from scratch on each event, so only the latest event counts; for example, items with
    // checks true, false, true give a list of the first and third.
    checkedItems = new ArrayList<>();
    for (MeOrderItem item : event.getMeOrderItems()) {
      if (item.isCheck()) {
        checkedItems.add(item);
      }
    }
  }

  public static MeRelatedInvoiceFragment newInstance() {
    return new MeRelatedInvoiceFragment();
  }
}
