/*
 * Hosts the attention list in a pull-to-refresh RecyclerView and serves as the view for
 * HomeAttentionPresenter, which it creates in EInit and which registers itself back through
 * setPresenter. Pulling down reloads the first page. Pulling up, or scrolling until the prepared
 * last item is visible, asks for the next page. The presenter answers through showAttention,
 * showwAttentionMore and loadEnd. OperatingEvent messages, handled on the main thread, patch the
 * like, favourite and comment data of the matching article in place. An empty-state view appears
 * when a load ends with no items, and tapping it reloads.
 */
package com.zalnelia.plant.ui.home.attention;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.BackTotopUtil;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAttentionFragment extends BaseFragment implements HomeAttentionContract.View {
    @BindView(R.id.recycler_attention)
    PullToRefreshRecyclerView pullRefreshRecycler;
    @BindView(R.id.v_empty)
    View vEmpty;

    private HomeAttentionAdapter adapter;
    private HomeAttentionContract.Presenter presenter;
    /**
     * Index of the article most recently matched by findArticle. It is set as a side effect of
     * that search and passed to updateItemAndAll right after.
     */
    private int position = 0;


    public HomeAttentionFragment() {
    }

    public static HomeAttentionFragment newInstance() {
        HomeAttentionFragment fragment = new HomeAttentionFragment();
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_attention_frag;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isActive() {
        // Presenter callbacks take effect only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void showAttention(List<ArticleDetail> data) {
        // Replaces the list contents with the first page.
        adapter.updateItems(data);
    }

    @Override
    public void showwAttentionMore(List<ArticleDetail> data) {
        // A null or empty page clears the prepare-load flag, which a pull-down refresh sets back
        // to true; any other page is appended.
        if (ListUtil.isEmpty(data))
            pullRefreshRecycler.setPrepareLoad(false);
        else
            adapter.addItems(data);
    }

    @Override
    public void setPresenter(HomeAttentionContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * The initial load runs only when App.getInstance().getUser_2() is non-null. Otherwise the
     * list stays as it is.
     */
    @Override
    public void EResetInit() {
        super.EResetInit();
        if (App.getInstance().getUser_2() != null) {
            presenter.loadAttentionData(null);
        }
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // The presenter's constructor calls setPresenter on this fragment, so presenter is
        // non-null from this line on.
        new HomeAttentionPresenter(this);
        RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Pull-down reloads with a null id and re-enables prepare-load. Pull-up asks the presenter
        // for the page after its stored min id.
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadAttentionData(null);
                pullRefreshRecycler.setPrepareLoad(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadAttentionDataMore();
            }
        });
        adapter = new HomeAttentionAdapter(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setAdapter(adapter);
        // Every scroll-state change re-checks the last-item condition, so next-page requests can
        // repeat. The presenter's loading flag drops any that arrive while a request is running.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动到最底部时自动加载下一页的数据
                if (pullRefreshRecycler.isPrepareLastItemVisible()) {
                    presenter.loadAttentionDataMore();
                }
            }
        });
        // BOTH enables both the pull-down and the pull-up gestures.
        pullRefreshRecycler.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onBackToTop() {
        super.onBackToTop();
        BackTotopUtil.backToTop(pullRefreshRecycler.getRefreshableView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list triggers the initial load again on every resume.
        if (adapter.getItemCount() == 0)
            EResetInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatingEvent(OperatingEvent event) {
        // Events are ignored while the list is empty. One event can carry an Operating, a Comment
        // or both, and each is applied to the article it matches.
        if (adapter.getItemCount() > 0) {
            Operating operating = event.getOperating();
            if (operating != null) {
                ArticleDetail action = findArticle(operating.getId(), adapter.getItems());
                if (action != null) {
                    action.setLikeNum(operating.getLikeNum());
                    action.setLiked(operating.isLike());
                    action.setFavoriteNum(operating.getFavoriteNum());
                    action.setFavorite(operating.isCollect());
                    // position here is the index findArticle has just stored.
                    adapter.updateItemAndAll(action, position);
                }
            }
            Comment comment = event.getComment();
            if (comment != null) {
                ArticleDetail action = findArticle(comment.getParentid(), adapter.getItems());
                if (action != null) {
                    // A comment raises its parent article's count by one, so 4 becomes 5. The
                    // comment's parent id selects the article.
                    action.setCommentNum(action.getCommentNum() + 1);
                    adapter.updateItemAndAll(action, position);
                }
            }
        }
    }

    /**
     * Linear search by id that returns the first match and records its index in position. A null
     * list or no match returns null and leaves position unchanged.
     */
    private ArticleDetail findArticle(String id, List<ArticleDetail> actionList) {
        int size = actionList == null ? 0 : actionList.size();
        for (int i = 0; i < size; i++) {
            ArticleDetail action = actionList.get(i);
            if (id.equals(action.getId())) {
                position = i;
                return action;
            }
        }
        return null;
    }

    @OnClick(R.id.v_empty)
    void onEmptyClick() {
        // Hides the empty view and reloads the first page.
        showProgress();
        vEmpty.setVisibility(View.GONE);
        presenter.loadAttentionData(null);
    }

    @Override
    public void loadEnd() {
        // Stops the pull-to-refresh indicator, then shows the empty view only when the adapter
        // holds zero items.
        pullRefreshRecycler.onRefreshComplete();
        int count = adapter.getItemCount();
        vEmpty.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }
}
