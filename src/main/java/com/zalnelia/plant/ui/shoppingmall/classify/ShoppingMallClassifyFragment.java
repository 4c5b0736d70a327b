/*
 * Shows the categories in a three-column grid with dividers and an empty-state view, and opens the
 * category list screen for the tapped cell. EInit builds the grid and adapter and then asks the
 * presenter to load, so setPresenter must have been called before EInit runs. The presenter then
 * drives showProgress, showClassifyData, hideProgress and showError. isActive returns whether the
 * fragment is added, which lets the presenter's callbacks skip a detached fragment.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.data.shopping.ShoppingClassify;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.DividerGridItemDecoration;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class ShoppingMallClassifyFragment extends BaseFragment implements ShoppingMallClassifyContract.View {

    @BindView(R.id.id_recyclerview)
    RecyclerView idRecyclerview;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    private ShoppingMallClassifyContract.Presenter presenter;
    private ShoppingMallClassifyAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_classify_frag;
    }

    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
        // The empty view is decided only here, once loading ends: with zero items it is shown,
        // otherwise it is hidden. This reads the adapter, so EInit must have run first.
        vEmpty.setVisibility(adapter.getItemCount() <= 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showClassifyData(List<ShoppingClassify> shopCarDataResponse) {
        adapter.updateItems(shopCarDataResponse);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(ShoppingMallClassifyContract.Presenter presenter) {
        // Rejects a null presenter at once, rather than failing later when EInit calls it.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public static ShoppingMallClassifyFragment newInstance() {
        ShoppingMallClassifyFragment temp = new ShoppingMallClassifyFragment();
        return temp;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        idRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 创建Adapter
        adapter = new ShoppingMallClassifyAdapter();
        // 设置Adapter
        idRecyclerview.setAdapter(adapter);
        // 设置分隔线
        idRecyclerview.addItemDecoration(new DividerGridItemDecoration(getContext()));
        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(android.view.View view, int position) {
                // The tapped grid index becomes the tab index the list screen selects at start.
                ShoppingMallClassifyListActivity.startListFromClassify(getActivity(), position);
            }
        });

        presenter.loadClassifyData();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
