/*
 * Shows the articles of one tag as a pull-to-refresh list, or of the popular page when the tag id
 * is empty. Pulling down reloads the first page and pulling up asks the presenter for the next
 * one. The presenter answers with showAlbum or showAlbumMore, and ends the refresh with loadEnd or
 * loadError. Both display methods regroup the whole article list through AnalyzeUtil and replace
 * the adapter's items. An OperatingEvent changes the matching articles in place.
 */
package com.zalnelia.plant.ui.find.album;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.widgets.horizontalwaterfall.AnalyzeUtil;
import com.zalnelia.plant.widgets.horizontalwaterfall.HorizontalWaterfallAdapter;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildAlbumFragment extends BaseFragment implements ChildAlbumContract.View, HorizontalWaterfallAdapter.ItemListener {
    /**
     * Argument keys written by newInstance and read back in EInit.
     */
    private static String tagIdKey = "tagId";
    private static String indexKey = "index";
    @BindView(R.id.recyclerview_waterfall)
    PullToRefreshRecyclerView mRecyclerView;
    private HorizontalWaterfallAdapter adapter;
    private ChildAlbumContract.Presenter presenter;
    /**
     * The list currently shown; replaced on a first-page load and extended by later pages.
     */
    private List<ArticleDetail> articles;
    private String tagId;

    public static ChildAlbumFragment newInstance(String tagId, int index) {
        ChildAlbumFragment fragment = new ChildAlbumFragment();
        Bundle args = new Bundle();
        args.putString(tagIdKey, tagId);
        args.putInt(indexKey, index);
        fragment.setArguments(args);
        // The presenter attaches itself here. A fragment recreated by the system without
        // newInstance gets its presenter in EInit.
        new ChildAlbumPresenter(fragment);
        return fragment;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        tagId = getArguments().getString(tagIdKey);
        if (presenter == null) {
            new ChildAlbumPresenter(this);
        }
        // Each page's list gets a view id equal to its tab index, so the pages in one pager do not
        // share an id.
        mRecyclerView.setId(getArguments().getInt(indexKey));
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A null min id requests the first page of 20 items again.
                presenter.loadAlbumData(tagId, null, 20);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The presenter reuses the tag, the page size and the min id from its last
                // response.
                presenter.loadAlbumMore();
            }
        });
        adapter = new HorizontalWaterfallAdapter(getActivity());
        adapter.setItemListener(this);
        mRecyclerView.getRefreshableView().setAdapter(adapter);
        presenter.loadAlbumData(tagId, null, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void loadError(String error) {
        mRecyclerView.onRefreshComplete();
        ToastUtil.toast(getContext(), error);
    }

    @Override
    public void loadEnd() {
        mRecyclerView.onRefreshComplete();
    }

    @Override
    public void showAlbum(List<ArticleDetail> details) {
        ArrayList<List<ArticleDetail>> list;
        this.articles = details;
        list = new ArrayList<>();
        // AnalyzeUtil fills the empty outer list with groups of articles, which become the
        // adapter's items.
        new AnalyzeUtil(getActivity()).analyzeData(list, this.articles);
        adapter.updateItems(list);
    }

    @Override
    public void showAlbumMore(List<ArticleDetail> details) {
        // The whole list, old and new articles together, is grouped again, not only the new page.
        articles.addAll(details);
        ArrayList<List<ArticleDetail>> list = new ArrayList<>();
        new AnalyzeUtil(getActivity()).analyzeData(list, articles);
        adapter.updateItems(list);
    }

    @Override
    public void setPresenter(ChildAlbumContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_child_album_frag;
    }

    @Override
    public void clickItem(android.view.View v, ArticleDetail model) {
        // The current list is stored in the app-wide map under this fragment's hash code. That key
        // and the item position go to the preview screen so it can read the list back.
        App.getInstance().articleDetails.put(this.hashCode(), (ArrayList<ArticleDetail>) articles);
        PhotoPreviewInfoActivity.startActivity(getActivity(), v, this.hashCode(), model.getPosition());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatingEvent(OperatingEvent event) {
        Operating operating = event.getOperating();
        int size = ListUtil.sizeOf(articles);
        // Nothing happens when the event has no operating data or no articles are loaded.
        if (operating != null && size > 0) {
            String id = operating.getId();
            for (int i = 0; i < size; i++) {
                ArticleDetail articleDetail = articles.get(i);
                // Every article with a matching id is updated, not only the first.
                if (id.equals(articleDetail.getId())) {
                    // The comment count rises by one only when the event carries a comment; the
                    // like and favourite values are copied from the event as given.
                    if (event.getComment() != null) {
                        articleDetail.setCommentNum(articleDetail.getCommentNum() + 1);
                    }
                    articleDetail.setLikeNum(operating.getLikeNum());
                    articleDetail.setLiked(operating.isLike());
                    articleDetail.setFavoriteNum(operating.getFavoriteNum());
                    articleDetail.setFavorite(operating.isCollect());
                }
            }
        }
    }
}
