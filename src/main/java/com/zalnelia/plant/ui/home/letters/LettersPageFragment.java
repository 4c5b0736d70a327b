/*
 * Shows the article letters of one classify id in a pull-to-refresh list. EInit reads the
 * arguments and creates a LettersPagePresenter, which registers itself back through setPresenter;
 * onResume then loads the first page. Pull-down reloads from the start and pull-up asks for the
 * next page. The presenter answers through showList, showListMore, showError and loadEnd.
 * reachedEnd, set when a first page is short, keeps external mode events from turning pull-up back
 * on, while event bus handlers patch like, favorite and comment counts of listed items.
 */
package com.zalnelia.plant.ui.home.letters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.eventbus.LettersPullModeEvent;
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.ui.find.letters.LettersAdapter;
import com.zalnelia.plant.ui.other.photopreview.PhotoPreviewActivity;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LettersPageFragment extends BaseFragment implements LettersPageContract.View {
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView prRecycler;

    private LettersAdapter adapter;
    private String classifyId;
    /**
     * Index of the last article matched by findDetail, passed to the adapter so it can redraw that
     * row.
     */
    private int selectedPosition = 0;
    private Integer highlight;
    private LettersPageContract.Presenter presenter;
    /**
     * True once a first page came back with fewer than 10 items, meaning no further pages; a
     * pull-down refresh clears it.
     */
    private boolean reachedEnd;

    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    public LettersPageFragment() {

    }

    public static LettersPageFragment newInstance(Bundle bundle) {
        LettersPageFragment fragment = new LettersPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.find_letters_page_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        classifyId = getArguments().getString("classify.id");
        // getInt returns 0 when the key is absent, so highlight is never null here.
        highlight = getArguments().getInt("highlight");
        // The presenter's constructor calls setPresenter with itself, so presenter is set before
        // initRecyclerView and onResume use it.
        new LettersPagePresenter(this);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment reloads the first page (minId null)
        // and replaces the list.
        presenter.getList(classifyId,highlight,null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = prRecycler.getRefreshableView();
        prRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.getList(classifyId, highlight,null);
                // Pull-up is enabled before the new first page arrives; showList turns it off
                // again if that page is short.
                prRecycler.setMode(PullToRefreshBase.Mode.BOTH);
                reachedEnd = false;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // No cursor is passed; the presenter uses the min id from its last reply.
                presenter.getListMore(classifyId,highlight);
            }
        });

        // 创建布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setItemAnimator(new SlideInLeftAnimator());

        adapter = new LettersAdapter(getActivity());
        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onPicClick(android.view.View view, ArrayList<ImageBean> picture) {
                LettersPageFragment.this.toShowImage(view, picture);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 接收喜欢、收藏与评论的更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatingEvent(OperatingEvent event) {
        // With an empty list there is nothing to patch, so the event is ignored.
        if (adapter.getItemCount() > 0) {
            // 收藏喜欢更新
            Operating operating = event.getOperating();
            if (operating != null) {
                // findDetail also sets selectedPosition, which the update call below relies on.
                ArticleDetail d = findDetail(operating.getId(), adapter.getItems());
                if (d != null) {
                    //更新收藏与喜欢信息
                    d.setLikeNum(operating.getLikeNum());
                    d.setLiked(operating.isLike());

                    d.setFavoriteNum(operating.getFavoriteNum());
                    d.setFavorite(operating.isCollect());
                    adapter.updateItemAndAll(d, selectedPosition);
                }
            }

            // 评论
            Comment comment = event.getComment();
            if (comment != null) {
                // Matched by the comment's parentid, the article the comment belongs to.
                ArticleDetail d = findDetail(comment.getParentid(), adapter.getItems());
                if (d != null) {
                    // Each comment event adds exactly one to the count; the total is not taken
                    // from the event.
                    d.setCommentNum(d.getCommentNum() + 1);
                    adapter.updateItemAndAll(d, selectedPosition);
                }
            }
        }
    }

    /**
     * 设置列表prRecycler的刷新模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPullEvent(LettersPullModeEvent event) {
        // prRecycler is null before binding and after unbind, and then the event is dropped.
        if (prRecycler != null) {
            // Example: after a first page of 7 items reachedEnd is true, so a request for BOTH
            // gives PULL_FROM_START and pull-up stays off; any other mode is applied as given.
            if (event.getMode().equals(PullToRefreshBase.Mode.BOTH) && reachedEnd) {
                prRecycler.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                prRecycler.setMode(event.getMode());
            }
        }
    }

    /**
     * 找到id对应的文章，并记录其位置
     */
    private ArticleDetail findDetail(String id, List<ArticleDetail> list) {
        // A null list counts as empty, so the loop is skipped and null is returned.
        int count = list == null ? 0 : list.size();

        for (int i = 0; i < count; i++) {
            ArticleDetail article = list.get(i);
            // equals is called on the argument, so an article with a null id just fails to match.
            if (id.equals(article.getId())) {
                selectedPosition = i;
                return article;
            }
        }

        return null;
    }

    @Override
    public void showList(List<ArticleDetail> list) {
        adapter.updateItems(list);
        // A page of fewer than 10 items is taken as the last: 6 items switch to pull-down only and
        // set reachedEnd, while 10 or more leave the mode unchanged.
        if(list.size()<10){
            prRecycler.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            reachedEnd = true;
        }
    }

    @Override
    public void showListMore(List<ArticleDetail> list) {
        // Appended pages are not size-checked, so only a first page can set reachedEnd.
        adapter.addItems(list);
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void loadEnd() {
        // Stops the refresh indicator; the presenter calls this from its onCompleted callback.
        prRecycler.onRefreshComplete();
    }

    @Override
    public boolean isActive() {
        // The presenter checks this and skips its callbacks once the fragment is no longer added
        // to an activity.
        return isAdded();
    }

    @Override
    public void setPresenter(LettersPageContract.Presenter presenter) {
        // Rejects a null presenter at once rather than failing later on first use.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void toShowImage(android.view.View view, ArrayList<ImageBean> picture) {
        // A null or empty picture list opens no preview.
        int count = picture == null ? 0 : picture.size();

        if (count <= 0) {
            return;
        }
        PhotoPreviewActivity.startActivity(getActivity(), view, picture);
    }
}
