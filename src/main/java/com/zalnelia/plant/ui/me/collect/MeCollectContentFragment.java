/*
 * Lists collected content: it creates its presenter, wires pull-down to a full reload and pull-up
 * to loading more, and shows results in a MeCollectAdapter. Edit mode arrives as a CollectEvent on
 * the main thread and toggles the checkboxes. deleteContentData gathers every checked item into
 * one presenter call, and a successful uncollect reloads the list from the start.
 */
package com.zalnelia.plant.ui.me.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.eventbus.CollectEvent;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeCollectContentFragment extends BaseFragment implements MeCollectContentContract.View {

    public static MeCollectContentFragment newInstance() {
        MeCollectContentFragment fragment = new MeCollectContentFragment();
        return fragment;
    }

    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private MeCollectContentContract.Presenter presenter;
    private MeCollectAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.me_collect_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter, which rejects null.
        new MeCollectContentPresenter(this);

        RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pull-down asks the presenter for a fresh first load, pull-up for the next batch.
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadContentData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadContentDataMore();
            }
        });

        adapter = new MeCollectAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isActive() {
        // Active only while attached to an activity, so a presenter checking isActive can skip
        // updating a detached view.
        return isAdded();
    }

    @Override
    public void showContentData(List<ArticleDetail> list) {
        adapter.updateItems(list);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        pullRefreshRecycler.onRefreshComplete();
        // The empty view follows the adapter's count at this moment, so data must be applied
        // before this runs; for example, zero items after a reload shows the empty view.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showContentDataMore(List<ArticleDetail> list) {
        adapter.addItems(list);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showUncollectSuccess() {
        showToast(getString(R.string.uncollect_success));
        // Reloads from the first page so the removed favorites drop out of the list.
        presenter.loadContentData();
    }

    @Override
    public void showUncollectFail() {
        showToast(getString(R.string.uncollect_fail));
    }

    // 批量删除收藏数据
    @Override
    public void deleteContentData() {
        // Example: checked items with ids a1 and b2 give source a1 and favoriteIds "a1,b2," with a
        // trailing comma; with nothing checked, or only blank ids, source stays blank and no
        // request is sent.
        List<ArticleDetail> items = adapter.getItems();

        int count = items == null ? 0 : items.size();
        String source = null;
        StringBuilder favoriteIds = new StringBuilder();
        for (int i = 0; i < count; i++) {
            ArticleDetail detail = items.get(i);
            if (detail.isEdit()) {
                String tempId = detail.getId();
                // source keeps the first non-blank id among the checked items.
                if (StringUtils.isBlank(source)) {
                    source = tempId;
                }
                favoriteIds.append(tempId);

                favoriteIds.append(",");
            }
        }
        if (StringUtils.isNotBlank(source)) {
            presenter.deleteContentData(source, favoriteIds.toString());
        }
    }

    @Override
    public void setPresenter(MeCollectContentContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(CollectEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, where rebinding every row is allowed;
        // that rebind is what shows or hides the checkboxes.
        adapter.setEdit(event.isEdit());

        adapter.notifyDataSetChanged();
    }

}
