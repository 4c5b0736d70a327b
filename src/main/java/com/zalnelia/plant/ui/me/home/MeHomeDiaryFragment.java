/*
 * Shows one user's diary posts in a pull-to-refresh list backed by HomeAttentionAdapter, loading
 * pages through MeHomeDiaryPresenter. EInit sets up the list, the empty view and the presenter,
 * asks for the first page and enables only pull-up paging. The first page goes to updateItems and
 * later pages to addItems. Paging stops once a page holds fewer than 20 posts, and the empty view
 * appears whenever the adapter is empty after a request completes.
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
import com.zalnelia.plant.ui.home.HomeAttentionAdapter;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.empty.EmptyEnum;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

public class MeHomeDiaryFragment extends BaseFragment implements MeHomeDiaryContract.View {
    private MeHomeDiaryContract.Presenter presenter;

    private HomeAttentionAdapter adapter;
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
        // presenter is assigned only in setPresenter and is used further down, so it must be set
        // by the time this constructor returns.
        new MeHomeDiaryPresenter(this);
        uid = getArguments().getString("uid");
        RecyclerView rv = (RecyclerView) pullRefreshRecycler.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Both pull handlers read uid from the arguments on each pull rather than from the
                // uid field.
                presenter.loadDiaryData(getArguments().getString("uid"));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadDiaryDataMore(getArguments().getString("uid"));
            }
        });

        adapter = new HomeAttentionAdapter(getActivity());
        adapter.setOperaGone();
        rv.setAdapter(adapter);
        // The home counts as the user's own only when a user is logged in and their uid matches;
        // then the empty view opens the photo picker, otherwise it shows OTHERHOME.
        if (App.getInstance().getUser_2() != null && uid.equals(App.getInstance().getUser_2().getUid())) {
            vEmpty.emptyView(EmptyEnum.ALBUM);
            vEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ImagePickerManager.pickPhoto(MeHomeDiaryFragment.this.getActivity());
                }
            });
        } else {
            vEmpty.emptyView(EmptyEnum.OTHERHOME);
        }
        presenter.loadDiaryData(getArguments().getString("uid"));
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
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showDiaryData(List<ArticleDetail> diaryDetails) {
        // The limit 20 is written out here rather than read from a presenter; a page of 15
        // disables pull-up, while a page of 20 leaves it on.
        if (diaryDetails.size() < 20) {
            pullRefreshRecycler.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        adapter.updateItems(diaryDetails);
    }

    @Override
    public void showDiaryDataMore(List<ArticleDetail> diaryDetails) {
        if (diaryDetails.size() < 20) {
            pullRefreshRecycler.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        adapter.addItems(diaryDetails);
    }

    @Override
    public void loadDiary(String uid) {
        presenter.loadDiaryData(uid);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(MeHomeDiaryContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public static MeHomeDiaryFragment newInstance(String uid) {
        MeHomeDiaryFragment fragment = new MeHomeDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

}
