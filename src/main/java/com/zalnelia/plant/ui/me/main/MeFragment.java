/*
 * Hosts the Me tab: a pull-to-refresh list in two staggered columns, with a MeMainHeader as its
 * first row followed by the user's articles from MeAdapter. EInit builds the list, creates the
 * presenter and asks it for the tab items. onResume and pull-down reload the profile and the
 * articles when a user is logged in, and pull-up or scrolling to the end asks for the next page.
 * The presenter's callbacks fill the header and the adapter, and loadEnd adds an upload footer
 * when the list is empty. Picked or captured photos come back through onActivityResult and go on
 * to filtering or publishing.
 */
package com.zalnelia.plant.ui.me.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.base.util.BackTotopUtil;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.data.eventbus.LoginEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.ui.me.information.MeInformationActivity;
import com.zalnelia.plant.ui.me.settings.MeSettingsActivity;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;
import com.zalnelia.plant.widgets.listview.DividerGridItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.cundong.recyclerview.ExStaggeredGridLayoutManager;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements MeContract.View {

    private MeContract.Presenter presenter;
    private BqImageView userAvatar;
    PullToRefreshRecyclerView pullRefresh;
    private RecyclerView recyclerView;
    private MeAdapter meAdapter;
    private MeMainHeader header;

    public static MeFragment newInstance() {
        MeFragment homePageFragment = new MeFragment();
        return homePageFragment;
    }

    @Override
    public void setPresenter(MeContract.Presenter presenter) {
        // A null presenter is rejected at once, not at its first later use.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, but data is reloaded only when a user is present.
        presenter.start();
        if (App.getInstance().getUser_2() != null) {
            presenter.loadMessageStatus("ME");
            Utils.refReshing(this, pullRefresh);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_frag;
    }

    @BindView(R.id.toolbar_intermediate_tv)
    TextView toolbarIntermediateTv;
    @BindView(R.id.iv_right)
    ImageView ivRight;


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The list is found by its tag, not by an id, so the layout must carry that tag;
        // recyclerView below depends on this lookup.
        pullRefresh = (PullToRefreshRecyclerView) getRootView().findViewWithTag("recycler_me");
        toolbarIntermediateTv.setText(R.string.me);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.me_setting);
        recyclerView = pullRefresh.getRefreshableView();

        pullRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshData();
                // Pull-down enables loading more again after showMeMoreData has turned it off on
                // an empty page.
                pullRefresh.setPrepareLoad(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMeMoreData();
            }
        });
        meAdapter = new MeAdapter();
        // The adapter is wrapped so that header and footer rows can be added, and the span lookup
        // gets the same wrapper so those rows can take both columns.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(meAdapter);
        recyclerView.setAdapter(adapter);
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), manager.getSpanCount()));
        recyclerView.setLayoutManager(manager);
        header = new MeMainHeader(getActivity());
        RecyclerViewUtils.setHeaderView(recyclerView, header);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // The presenter field is only set in setPresenter, so constructing MePresenter must lead
        // to that call before initItem runs on the next line.
        new MePresenter(this);
        presenter.initItem();
        // The avatar is part of the header's inflated layout, so this lookup must come after the
        // header is created.
        userAvatar = (BqImageView) header.findViewById(R.id.v_user);
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                MeInformationActivity.startInformationFromMe(getActivity(), App.getInstance().getUser_2().getUid());
            }
        });
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                MeHomeActivity.startHomeFromHeader(getActivity(), App.getInstance().getUser_2().getUid());
            }
        });
        /*********************************监听滚动到底部，load更多****************************************/
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change that leaves the last item visible also asks for the next
                // page, in addition to pull-up.
                if (pullRefresh.isPrepareLastItemVisible()) {
                    presenter.loadMeMoreData();
                }
            }
        });
        // BOTH enables pull-down refresh and pull-up loading.
        pullRefresh.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onBackToTop() {
        super.onBackToTop();
        BackTotopUtil.backToTop(recyclerView);
    }

    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        // Only the pull-to-refresh indicator is ended here; refreshData also relies on this when
        // no user is logged in.
        pullRefresh.onRefreshComplete();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showMeData(List<ArticleDetail> articleDetailList) {
        meAdapter.updateItems(articleDetailList);
    }

    @Override
    public void showMeMoreData(List<ArticleDetail> articleDetailList) {
        // A null or empty page turns off loading more until the next pull-down turns it on again.
        if (ListUtil.isEmpty(articleDetailList)) {
            pullRefresh.setPrepareLoad(false);
        } else {
            meAdapter.addItems(articleDetailList);
        }
    }

    @OnClick(R.id.iv_right)
    public void onClick() {
        MeSettingsActivity.startActivitysFromMe(getActivity());
        UMengManager.onEvent(getActivity(), UmengEventEnum.MYSEASONS_SETINGS);
    }

    @Override
    public void loadEnd() {
        hideProgress();
        // The count is the article count without the header; with no articles a new footer is
        // built each time, and its upload tap opens the image picker.
        if (meAdapter.getItemCount() <= 0) {
            MeMainFooter footerView = new MeMainFooter(getContext());
            footerView.setListener(new MCallBackListener() {
                @Override
                public void onCallBack(Object o) {
                    ImagePickerManager.pickPhoto(MeFragment.this);
                }
            });
            RecyclerViewUtils.setFooterView(recyclerView, footerView);
        } else {
            RecyclerViewUtils.removeFooterView(recyclerView);
        }
    }

    @Override
    public void showItem(List<TabHorizontalSortModel> list) {
        header.showItem(list);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showUserData(User userData) {
        if (header != null) {
            header.setUserInfo(userData);
        }
    }

    @Override
    public void showRedDot(int tabid, int number, int fengcainumber) {
        header.vTabsort.setRedDotStatus(tabid, number);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads the result intent, so a result without one is ignored.
        if (data == null) {
            return;
        }
        // Result code 4 brings a new avatar uri under key.uri, which is shown at once.
        if (resultCode == 4) {
            String uri = data.getStringExtra("key.uri");
            userAvatar.load(uri);
        }
        //拍照或相册
        if (requestCode == 23) {
            boolean isCapture = data.getBooleanExtra("is_capture", false);
            if (isCapture) {
                FilterActivity.startActivity(this, Matisse.obtainPathResult(data).get(0));
            } else {
                startActivity(PublishActivity.getNewIntent(getContext(), (ArrayList<String>) Matisse.obtainPathResult(data)));
            }
        }

        // Request 666 brings one image uri under key.uri straight to the publish screen.
        if (requestCode == 666) {
            String uri = data.getStringExtra("key.uri");
            PublishActivity.startActivity(getActivity(), uri, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Runs on the main thread, so the reload can touch the views directly.
        refreshData();
    }

    private void refreshData() {
        // Without a login, the refresh indicator is stopped so a pull-down does not keep spinning.
        if (!App.isLogin()) {
            hideProgress();
            return;
        }
        // Articles are requested with a null uid, while the profile uses the logged-in user's uid.
        presenter.loadMeData(null);
        presenter.loadUserData(App.getInstance().getUser_2().getUid());
    }
}
