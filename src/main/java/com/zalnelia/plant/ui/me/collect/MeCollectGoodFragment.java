/*
 * Shows the user's favourited goods in a two-column pull-to-refresh grid and acts as the view for
 * MeCollectGoodPresenter. EInit creates the presenter, which sets the presenter field through
 * setPresenter. Pulling down reloads the first page, and pulling up loads the next page using the
 * presenter's cursor. CollectEvent turns edit mode on or off. deleteGoodData gathers the selected
 * items and asks the presenter to unfavourite them. After a successful unfavourite, the first page
 * is loaded again.
 */
package com.zalnelia.plant.ui.me.collect;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.CollectEvent;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**  MeCollectGoodFragment商品收藏  找出me_collect_frag.xml实现的逻辑类看这个
 */

public class MeCollectGoodFragment extends BaseFragment implements MeCollectGoodContract.View {

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler; //支持上下拉刷新的列表
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private MeCollectGoodContract.Presenter presenter;
    private MeCollectGoodAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.me_collect_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void EInit(Bundle EView) {
        super.EInit(EView);
        // The new presenter is not stored here. Its constructor calls setPresenter, which fills
        // the presenter field that the listeners below rely on.
        new MeCollectGoodPresenter(this);
        RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();//刷新控件内的RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2)); //两列网格布局
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
                presenter.loadGoodData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
                presenter.loadGoodDataMore();
            }
        });
        adapter = new MeCollectGoodAdapter(); //设置收藏商品列表适配器
        recyclerView.setAdapter(adapter);
        Utils.refReshing(this, pullRefreshRecycler); //开始刷新
    }

    public static MeCollectGoodFragment newInstance() {
        return new MeCollectGoodFragment();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        pullRefreshRecycler.onRefreshComplete();
        // Runs after every finished load, so the empty view appears whenever the adapter holds
        // zero items.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        // Tied to isAdded, so presenter callbacks that arrive after this fragment is detached are
        // ignored.
        return isAdded();
    }

    @Override
    public void setPresenter(MeCollectGoodContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showGoodData(List<ShoppingItem> data) {
        adapter.updateItems(data);
    }

    @Override
    public void showGoodDataMore(List<ShoppingItem> data) {
        adapter.addItems(data);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }


    @Override
    public void showUncollectSuccess() {
        showToast(getString(R.string.uncollect_success));
        // The reload replaces the list through showGoodData and resets the presenter's paging
        // cursor.
        presenter.loadGoodData();
    }

    @Override
    public void showUncollectFail() {
        showToast(getString(R.string.uncollect_fail));
    }

    @Override
    public void deleteGoodData() {
        // Example: for items A (selected), B and C (selected), id is "A" and idList is "A,C,",
        // with a trailing comma. If nothing is selected, id stays null and no request is sent.
        List<ShoppingItem> items = adapter.getItems();
        int size = ListUtil.sizeOf(items);
        String id=null;
        StringBuilder stringBuilder=new StringBuilder();
        for (int i = 0; i < size; i++) {
            ShoppingItem item = items.get(i);
            if (item.isEdit()) {
                String itemId = item.getId();
                // Keeps the first selected id that is not blank. A blank id is still added to the
                // list.
                if (StringUtils.isBlank(id)) {
                    id = itemId;
                }
                stringBuilder.append(itemId);
                stringBuilder.append(",");
            }
        }
        if (StringUtils.isNotBlank(id)) {
            presenter.deleteGoodData(id,stringBuilder.toString());
        }

    }

    /**
     * 编辑事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(CollectEvent event) {
        // Changing edit mode does not clear the items' selection flags, so earlier selections
        // reappear when edit mode is turned back on.
        adapter.setEdit(event.isEdit());
        adapter.notifyDataSetChanged();
    }
}
