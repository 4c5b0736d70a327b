/*
 * Shows one user's album posts as rows built by AnalyzeUtil in a pull-to-refresh list, loading
 * pages through MeHomeAlbumPresenter. EInit wires up the presenter, list and empty view, requests
 * the first page and enables only pull-up paging. Each arriving page rebuilds all rows from the
 * accumulated albums list. Paging stops once a page comes back shorter than
 * MeHomeAlbumPresenter.pageSize. Tapping a post stores the list in App.articleDetails under this
 * fragment's hashCode for the preview screen.
 */
package com.zalnelia.plant.ui.me.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.empty.EmptyEnum;
import com.zalnelia.plant.widgets.horizontalwaterfall.AnalyzeUtil;
import com.zalnelia.plant.widgets.horizontalwaterfall.HorizontalWaterfallAdapter;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class MeHomeAlbumFragment extends BaseFragment implements MeHomeAlbumContract.View, HorizontalWaterfallAdapter.ItemListener {
    private MeHomeAlbumContract.Presenter presenter;

    private HorizontalWaterfallAdapter adapter;
    /**
     * Holds every post received so far: the first page replaces it and later pages are appended,
     * and the row layout is always recomputed from it.
     */
    private List<ArticleDetail> albums;
    private String uid;


    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    @Override
    public int getLayoutID() {
        return R.layout.me_home_pager_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // This must run before the first presenter call below, because the presenter's constructor
        // assigns the presenter field through setPresenter.
        new MeHomeAlbumPresenter(this);

        uid = getArguments().getString("uid");
        ((RecyclerView) pullRefreshRecycler.getRefreshableView())
                .setLayoutManager(new LinearLayoutManager(getContext()));
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadAlbumData(uid, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadAlbumDataMore(uid);
            }
        });

        adapter = new HorizontalWaterfallAdapter(getActivity());
        adapter.setItemListener(this);
        ((RecyclerView) pullRefreshRecycler.getRefreshableView()).setAdapter(adapter);
        // On the user's own home the empty view uses the ALBUM state and opens the photo picker on
        // tap; for another user it shows OTHERHOME with no click handler.
        if (App.getInstance().isMe(uid)) {
            vEmpty.emptyView(EmptyEnum.ALBUM);
            vEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ImagePickerManager.pickPhoto(MeHomeAlbumFragment.this.getActivity());
                }
            });
        } else {
            vEmpty.emptyView(EmptyEnum.OTHERHOME);
        }
        presenter.loadAlbumData(uid, null);
        // Only pull-up paging is enabled; showAlbumData or showAlbumDataMore switch to DISABLED
        // once a short page arrives.
        pullRefreshRecycler.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        pullRefreshRecycler.onRefreshComplete();
        // The empty view is shown when the adapter has no rows, checked after each request
        // completes.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showAlbumData(List<ArticleDetail> albumDetails) {
        // With pageSize 20, a page of 12 disables paging, while a full page of 20 keeps pull-up on
        // even if no further posts exist.
        if (albumDetails.size() < MeHomeAlbumPresenter.pageSize) {
            pullRefreshRecycler.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        this.albums = albumDetails;
        ArrayList<List<ArticleDetail>> items = new ArrayList<>();
        AnalyzeUtil analyzeUtil = new AnalyzeUtil(getActivity());
        // AnalyzeUtil fills items with row groups built from albums, and the adapter is then given
        // the whole new row list.
        analyzeUtil.analyzeData(items, albums);
        adapter.updateItems(items);
    }

    @Override
    public void showAlbumDataMore(List<ArticleDetail> albumDetails) {
        if (albumDetails.size() < MeHomeAlbumPresenter.pageSize) {
            pullRefreshRecycler.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Appending needs showAlbumData to have run first, since albums starts as null.
        this.albums.addAll(albumDetails);
        ArrayList<List<ArticleDetail>> items = new ArrayList<>();
        AnalyzeUtil analyzeUtil = new AnalyzeUtil(getActivity());
        analyzeUtil.analyzeData(items, this.albums);
        adapter.updateItems(items);
    }

    @Override
    public void loadAlbum(String uid) {
        presenter.loadAlbumData(uid, null);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(MeHomeAlbumContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public static MeHomeAlbumFragment newInstance(String uid) {
        MeHomeAlbumFragment fragment = new MeHomeAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void clickItem(View view, ArticleDetail data) {
        // The key is this fragment's hashCode, and PhotoPreviewInfoActivity receives the same key
        // plus the tapped post's position to find its place in the list.
        App.getInstance().articleDetails.put(hashCode(),(ArrayList<ArticleDetail>) albums);
        PhotoPreviewInfoActivity.startActivity(getActivity(), view, hashCode(), data.getPosition());
    }
}
