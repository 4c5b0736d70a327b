/*
 * Shows the home screen: a header with a banner and a row of shortcut items, then a ViewPager with
 * one HomeTagFragment page per tag and a tab strip above it. EInit creates a HomePresenter and
 * asks it to load banners; results come back through setBanner, showItem, showTags or showError.
 * The banners, fragments and currentPage fields are shared between these callbacks, the page
 * listener and the lifecycle methods. Collapsing the app bar posts an event that disables
 * pull-to-refresh, and expanding it fully enables pull from start.
 */
package com.zalnelia.plant.ui.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.manager.ActionManager;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.eventbus.HomePullModeEvent;
import com.zalnelia.plant.ui.home.friend.HomeFriendActivity;
import com.zalnelia.plant.ui.home.tags.HomeTagFragment;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.mview.BannerView;
import com.zalnelia.plant.widgets.mview.TitleFragmentAdapter;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.v_header)
    HomeHeader vHeader;
    @BindView(R.id.toolbar_intermediate_tv)
    TextView toolbarIntermediateTv;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.v_progress)
    ProgressWheel vProgress;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    /**
     * The ConvenientBanner inside vHeader, looked up in EInit. onResume and onPause start and stop
     * its automatic turning.
     */
    private ConvenientBanner banner;
    private HomeContract.Presenter presenter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set by showItem and read by header clicks, so the item at a position starts the action of
     * the banner at that same position.
     */
    private List<Banner> banners;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // presenter is used a few statements later, so setPresenter must have been called by the
        // time this constructor returns.
        new HomePresenter(this);
        toolbarIntermediateTv.setText(R.string.home);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.home_follow);
        banner = (ConvenientBanner) vHeader.findViewById(R.id.v_banner);
        setupListeners();
        presenter.loadBanner();
        vHeader.setClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                ActionManager.startAction(banners.get(position));
                // The reported index is one-based, so the first item reports 1.
                UMengManager.onEvent(getActivity(), UmengEventEnum.INDEX_BANNER, position + 1);
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the app bar is fully expanded. Any collapse, even a partial one,
                // posts DISABLED, and an event is posted on every offset change.
                if (verticalOffset == 0) {
                    EventBus.getDefault().post(new HomePullModeEvent(PullToRefreshBase.Mode.PULL_FROM_START));
                } else {
                    EventBus.getDefault().post(new HomePullModeEvent(PullToRefreshBase.Mode.DISABLED));
                }
            }
        });
    }

    @Override
    public void onBackToTop() {
        super.onBackToTop();
        // Scrolls the visible page to its top and reinitialises it. currentPage must be a valid
        // index into fragments.
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = (BaseFragment) fragments.get(currentPage);
            baseFragment.onBackToTop();
            baseFragment.EResetInit();
        }
        if (appBar != null)
            appBar.setExpanded(true);
    }

    /**
     * Index of the selected page. It survives pause and is restored in onResume.
     */
    private int currentPage;
    private boolean suppressPageSync;

    private void setupListeners() {
        viewpagertab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 needs a logged-in user. Without one, the login screen opens, and neither
                // currentPage nor the event is updated.
                if (1 == position && isNotLoggedIn()) {
                    goLogin();
                } else {
                    if (!suppressPageSync)
                        viewpager.setCurrentItem(position);
                    suppressPageSync = false;
                    currentPage = position;
                    UMengManager.onEvent(getActivity(), UmengEventEnum.INDEX_CLASS, position + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void goLogin() {
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                // When the login screen calls back, page 1 is selected again, and onPageSelected
                // repeats its login check.
                viewpager.setCurrentItem(1);
            }
        });
        LoginActivity.startActivity(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is resumed, banner pages turn automatically every 5000 ms.
        banner.startTurning(5000);
        viewpager.setCurrentItem(currentPage);
        // The page at index 1 is reinitialised on each resume, but only when more than two pages
        // exist.
        if (fragments != null && fragments.size() > 2) {
            BaseFragment frienddynamicsFragment = (BaseFragment) fragments.get(1);
            frienddynamicsFragment.EResetInit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    private boolean isNotLoggedIn() {
        return App.getInstance().getUser_2() == null;
    }


    @Override
    public int getLayoutID() {
        return R.layout.home_frag;
    }

    @OnClick(R.id.iv_right)
    public void onClick() {
        HomeFriendActivity.startFriendFromHome(getActivity());
        UMengManager.onEvent(getActivity(), UmengEventEnum.INDEX_ADDFRIEND);
    }

    @Override
    public void setBanner(final List<Banner> result) {
        // size() is never negative, so any non-null list reaches setPages, even an empty one,
        // together with the two indicator images.
        if (result != null && result.size() >= 0) {
            ConvenientBanner convenientBanner = banner.setPages(new CBViewHolderCreator<BannerView>() {
                @Override
                public BannerView createHolder() {
                    BannerView fuliBanner = new BannerView();
                    fuliBanner.setListener(new MCallBackListener() {
                        @Override
                        public void onCallBack(Object o) {
                        }
                    });
                    return fuliBanner;
                }
            }, result)
                    .setPageIndicator(new int[]{R.mipmap.banner_point_nor, R.mipmap.banner_point_sel});
        }
    }

    @Override
    public void showItem(List<Banner> result) {
        vProgress.setVisibility(View.GONE);
        this.banners = result;
        List<TabHorizontalSortModel> list = new ArrayList<>();
        // A null result gives an empty header row, and banners stays null.
        int l = this.banners == null ? 0 : this.banners.size();
        for (int i = 0; i < l; i++) {
            Banner banner = this.banners.get(i);
            ImageBean image = banner.getImage();
            // Each banner becomes one header item with its title and the thumbnail URL of its
            // image, or an empty URL when it has no image.
            TabHorizontalSortModel t = new TabHorizontalSortModel(0, "");
            t.setTitle(banner.getTitle());
            t.setIconUrl(image == null ? "" : image.getThumbnail());
            list.add(t);
        }
        vHeader.showItem(list);
    }

    @Override
    public void showError(String msg) {
        // The empty view becomes a retry button: a tap shows the progress wheel again and repeats
        // loadBanner.
        showToast(msg);
        vEmpty.setVisibility(View.VISIBLE);
        vProgress.setVisibility(View.GONE);
        vEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                vProgress.setVisibility(View.VISIBLE);
                vEmpty.setVisibility(View.GONE);
                presenter.loadBanner();
            }
        });

    }

    @Override
    public void showTags(List<Tag> result) {
        // The pages are rebuilt from scratch on each call, one per tag in result order. result
        // must not be null.
        fragments.clear();
        List<String> titles = new ArrayList<>();
        for (Tag t : result) {
            titles.add(t.getTitle());
            HomeTagFragment frag = HomeTagFragment.newInstance(t.getId());
            fragments.add(frag);
        }
        // An empty result leaves no first page to wire up. Only the first page reports
        // pull-down refresh.
        if (!fragments.isEmpty()) {
            final HomeTagFragment firstTagFragment = (HomeTagFragment) fragments.get(0);
            // On this page, pulling down reloads through loadBanner when the network is available.
            // Offline, it shows a toast and calls loadEnd at once.
            firstTagFragment.setOnRefreshListener(new HomeTagFragment.OnRefreshListener() {
                @Override
                public void onPullDownToRefresh() {
                    if (App.isNetworkAvailable())
                        presenter.loadBanner();
                    else {
                        showToast(R.string.empty_network);
                        firstTagFragment.loadEnd();
                    }
                }
            });
            firstTagFragment.loadEnd();
        }
        TitleFragmentAdapter adapter = new TitleFragmentAdapter(getChildFragmentManager(), fragments);
        adapter.setPageTitles(titles);
        viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one in place while switching.
        viewpager.setOffscreenPageLimit(3);
        // The tab strip is attached after the adapter is set, so it can read the page titles from
        // the adapter.
        viewpagertab.setViewPager(viewpager);
    }


    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // A null presenter is rejected with an exception.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // Active only while attached to its activity.
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }
}
