/*
 * Shows a paged list of shopping items for one tag, driven by ShoppingMallMainListPresenter
 * through the contract's View methods. EInit wires the list, creates the presenter and requests
 * the first page. The presenter answers through showMainData for a first page and showMainDataMore
 * for later pages. A page shorter than pageSize adds the end footer and turns off load-more until
 * a pull-down refresh turns it back on. Pull-down is off until a ShoppingPullModeEvent sets a
 * mode.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.eventbus.ShoppingPullModeEvent;
import com.zalnelia.plant.data.shopping.ShoppingData;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.empty.EmptyEnum;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.DensityUtils;
import com.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingMallMainListFragment extends BaseFragment implements ShoppingMallMainListContract.View {
    /**
     * The tag id is stored under "tag_id" in the arguments, and every load request reads it back
     * from there.
     */
    public static ShoppingMallMainListFragment newInstance(String tagId) {
        ShoppingMallMainListFragment shoppingMallMainListFragment = new ShoppingMallMainListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag_id", tagId);
        shoppingMallMainListFragment.setArguments(bundle);

        return shoppingMallMainListFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_main_list_frag;
    }

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private RecyclerView recyclerView;
    private View footerView;
    private ShoppingMallMainListContract.Presenter presenter;

    private ShoppingMallMainAdapter mainAdapter;
    private OnRefreshListener refreshListener;
    /**
     * Page size the server is assumed to use: a page with fewer items than this is taken as the
     * last page.
     */
    private static int pageSize = 10;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        recyclerView = (RecyclerView) pullRefreshRecycler.getRefreshableView();
        // Uses this fragment's hash as the view id, so each instance gives its refresh view its
        // own id.
        pullRefreshRecycler.setId(this.hashCode());

        // The presenter's constructor calls setPresenter(this), so the presenter field is set by
        // this line; it must run before loadData or the scroll listener use it.
        new ShoppingMallMainListPresenter(this);
        mainAdapter = new ShoppingMallMainAdapter();
        // Wraps the real adapter so RecyclerViewUtils can add and remove the end footer without
        // the item adapter knowing.
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mainAdapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        footerView = View.inflate(getContext(), R.layout.shopping_mall_main_footer, null);
        // The footer spans the full screen width and is 38dp high.
        LinearLayout.LayoutParams paramsFooter = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), DensityUtils.dp2px(38.0F));
        footerView.setLayoutParams(paramsFooter);


        pullRefreshRecycler.setMode(PullToRefreshBase.Mode.DISABLED);
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A refresh starts the list over, so the "no more" footer from the last page is
                // removed first.
                RecyclerViewUtils.removeFooterView(recyclerView);
                // A listener set from outside takes over the refresh; without one, the first page
                // is reloaded here.
                if(null != refreshListener){
                    refreshListener.onPullDownToRefresh();
                }else{
                    loadData();
                }
                // Turns load-more back on after an earlier short page turned it off.
                pullRefreshRecycler.setPrepareLoad(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 逻辑在listView  addScrollListener里面
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on each scroll-state change while the last item is visible; the
                // presenter's loading flag drops repeat requests while one is still running.
                if(pullRefreshRecycler.isPrepareLastItemVisible()){
                    presenter.loadMainDataMore(getArguments().getString("tag_id"));
                }
            }
        });

        vEmpty.emptyView(EmptyEnum.SHOPMALL);

        loadData();
    }


    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface OnRefreshListener {
        void onPullDownToRefresh();
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void loadEnd() {
        // The view may already be unbound when a late network callback arrives, hence the null
        // check.
        if (null != pullRefreshRecycler) {
            pullRefreshRecycler.onRefreshComplete();
        }
    }

    @Override
    public void loadError(String errMsg) {
        showToast(errMsg);
    }


    @Override
    public void setPresenter(ShoppingMallMainListContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // The presenter skips its callbacks once the fragment is no longer added.
        return this.isAdded();
    }

    @Override
    public void loadData() {
        presenter.loadMainData(getArguments().getString("tag_id"), null);
    }

    @Override
    public void showMainData(List<ShoppingData> shoppingDatas) {
        // An empty result only shows the empty view and returns, leaving whatever the adapter
        // already holds.
        if (ListUtil.isEmpty(shoppingDatas)) {
            vEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // For example, 7 items (fewer than 10) shows the footer and stops load-more; exactly 10
        // keeps load-more on.
        if (shoppingDatas.size() < pageSize) {
            RecyclerViewUtils.setFooterView(recyclerView, footerView);
            pullRefreshRecycler.setPrepareLoad(false);
        }

        vEmpty.setVisibility(View.GONE);
        mainAdapter.setShoppingDatas(shoppingDatas);
        mainAdapter.notifyDataSetChanged();

    }

    @Override
    public void showMainDataMore(List<ShoppingData> shoppingDatas) {

        // A null or short page marks the end before the empty check, so an empty "more" page still
        // shows the footer.
        if (shoppingDatas == null || shoppingDatas.size() < pageSize) {
            RecyclerViewUtils.setFooterView(recyclerView, footerView);
            pullRefreshRecycler.setPrepareLoad(false);
        }

        if (ListUtil.isEmpty(shoppingDatas))
            return;

        // Appends to the list the adapter already holds instead of replacing it.
        mainAdapter.getShoppingDatas().addAll(shoppingDatas);
        mainAdapter.notifyDataSetChanged();

    }

    /**
     * Runs on the main thread because it changes the view's mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPullEvent(ShoppingPullModeEvent event) {
        if(null != pullRefreshRecycler)
            pullRefreshRecycler.setMode(event.getMode());
    }
}
