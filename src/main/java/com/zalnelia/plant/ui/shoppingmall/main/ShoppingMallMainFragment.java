/*
 * Shows the shopping mall landing screen: a toolbar with a cart icon and badge, a banner header, a
 * dismissible scrolling notice, and a tabbed pager with one list page per category tag. The
 * presenter, registered through setPresenter, loads the banner, notice and cart count, and calls
 * back into showBanner, showNotice, showCartNum or showError. App bar scroll offsets resize a
 * spacer view and turn pull-to-refresh on or off for EventBus subscribers. The first list page's
 * pull-down refresh reloads the banner and notice, which rebuilds every page through showBanner.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.category.Category;
import com.zalnelia.plant.data.eventbus.ShoppingPullModeEvent;
import com.zalnelia.plant.ui.shoppingmall.cart.ShoppingMallCartActivity;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.mview.BadgeView;
import com.zalnelia.plant.widgets.mview.MarqueeTextView;
import com.zalnelia.plant.widgets.mview.TitleFragmentAdapter;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingMallMainFragment extends BaseFragment implements OnItemClickListener, ShoppingMallMainContract.View {
    @BindView(R.id.iv_right)
    ImageView ivCart;
    @BindView(R.id.toolbar_intermediate_tv)
    TextView toolbarIntermediateTv;
    @BindView(R.id.v_head)
    ShoppingMallMainHeader vHead;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.v_notice)
    MarqueeTextView vNotice;
    @BindView(R.id.v_notice_place)
    View vNoticePlace;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.v_notice_place_bottom)
    View vNoticePlaceBottom;
    @BindView(R.id.v_progress)
    ProgressWheel vProgress;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    /**
     * Badge drawn over the cart icon. EInit creates it, so showCartNum and onResume need EInit to
     * have run first.
     */
    private BadgeView cartBadge;
    /**
     * Current list pages in tab order. showBanner clears and refills it, and its indexes match the
     * title list built alongside it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Only setPresenter assigns this field. Every call through it assumes that has already
     * happened.
     */
    private ShoppingMallMainContract.Presenter presenter;

    public static ShoppingMallMainFragment newInstance() {
        ShoppingMallMainFragment fragment = new ShoppingMallMainFragment();
        return fragment;
    }

    @OnClick({R.id.iv_cancel, R.id.iv_right})
    public void onClick(View view) {
        // Both bound clicks land here and are told apart by view id. Cancel hides the marquee, its
        // close icon and the bottom spacer, but leaves llNotice itself visible.
        switch (view.getId()) {
            case R.id.iv_cancel:
                vNotice.setVisibility(View.GONE);
                ivCancel.setVisibility(View.GONE);
                llNotice.findViewById(R.id.tv_notice_close).setVisibility(View.GONE);
                vNoticePlaceBottom.setVisibility(View.GONE);
                break;
            case R.id.iv_right:
                ShoppingMallCartActivity.startCartFromMain(getActivity());
                break;
        }
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        ivCart.setVisibility(View.VISIBLE);
        cartBadge = new BadgeView(getContext(), ivCart);
        toolbarIntermediateTv.setText(R.string.shopping);
        // The calls below use presenter, which only setPresenter assigns, so it must be set by the
        // time this construction returns.
        new ShoppingMallMainPresenter(this);
        presenter.loadBanner();
        presenter.loadNotice();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int height=vNotice.getHeight();
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses. Worked example: an offset of -320, a visible 40 px notice and a
                // 300 px header give 320 + 40 - 300 = 60 px for the spacer.
                int place =  -verticalOffset + (vNotice.getVisibility()==View.VISIBLE?height:0)- vHead.getHeight();
                // noticeHeight caches the last computed height, so the spacer's layout params are
                // replaced only when the value changes.
                if(noticeHeight!=place) {
                    vNoticePlace.setLayoutParams(new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -verticalOffset + (vNotice.getVisibility()==View.VISIBLE?height:0)- vHead.getHeight()));
                }
                noticeHeight=place;
                // Pull-to-refresh is allowed only while the bar is fully expanded. Any collapse at
                // all posts DISABLED.
                if (verticalOffset == 0) {
                    EventBus.getDefault().post(new ShoppingPullModeEvent(PullToRefreshBase.Mode.PULL_FROM_START));
                } else {
                    EventBus.getDefault().post(new ShoppingPullModeEvent(PullToRefreshBase.Mode.DISABLED));
                }
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reported page numbers are 1-based, so the first tab sends 1.
                UMengManager.onEvent(getActivity(), UmengEventEnum.STORE_CLASS, position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_main_frag;
    }

    @Override
    public void onBackToTop() {
        super.onBackToTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, alongside restarting the banner's
        // auto-paging.
        presenter.start();
        vHead.onResume();
        // The cart count is fetched only when getUser_2() returns non-null. Otherwise the badge is
        // hidden without making a request.
        if (App.getInstance().getUser_2() != null) {
            presenter.loadCartNum();
        } else {
            cartBadge.hide();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before it touches views.
        return isAdded();
    }

    @Override
    public void loadEnd() {
        hideProgress();
    }

    @Override
    public void showNotice(String text) {
        // A blank text, as StringUtils.isBlank judges it, hides the whole notice row including
        // llNotice. Any other text shows everything again, even after the user dismissed it.
        if(StringUtils.isBlank(text)) {
            vNotice.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            llNotice.setVisibility(View.GONE);
            vNoticePlaceBottom.setVisibility(View.GONE);
        }else {
            llNotice.setVisibility(View.VISIBLE);
            vNotice.setVisibility(View.VISIBLE);
            ivCancel.setVisibility(View.VISIBLE);
            llNotice.findViewById(R.id.tv_notice_close).setVisibility(View.VISIBLE);
            vNoticePlaceBottom.setVisibility(View.VISIBLE);
            vNotice.setText(text + "   ");
            // Android's TextView marquee only scrolls while the view is focused or selected, hence
            // the focus request.
            vNotice.setFocusable(true);
            vNotice.requestFocus();
        }
    }

    @Override
    public void showError(String error) {
        // On failure the progress wheel gives way to the empty view. Tapping that view restores
        // the wheel and retries loadBanner only, not the notice.
        showToast(error);
        vEmpty.setVisibility(View.VISIBLE);
        vProgress.setVisibility(View.GONE);
        vEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vProgress.setVisibility(View.VISIBLE);
                vEmpty.setVisibility(View.GONE);
                presenter.loadBanner();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        vHead.onPause();
    }

    @Override
    public void showBanner(Category category) {
        vProgress.setVisibility(View.GONE);
        vHead.showBanner(category);
        // Every call rebuilds the pages from scratch: old fragments are dropped and a new adapter
        // replaces the previous one.
        fragments.clear();
        List<String> titleList = new ArrayList<>();
        // One page and one title per tag, in the tags' order, so tab i shows the title of tag i.
        for (Tag tag : category.getTags()) {
            titleList.add(tag.getTitle());
            ShoppingMallMainListFragment fragment = ShoppingMallMainListFragment.newInstance(tag.getId());
            fragments.add(fragment);
        }


        // A category with no tags gets no pages. Only the first page gets the refresh listener,
        // and that listener reloads the shared header.
        if (!fragments.isEmpty()) {
            ShoppingMallMainListFragment fragment = (ShoppingMallMainListFragment)fragments.get(0);
            fragment.setOnRefreshListener(new ShoppingMallMainListFragment.OnRefreshListener() {
                @Override
                public void onPullDownToRefresh() {
                    // Resetting the cache forces the spacer to be resized on the next offset
                    // change, unless the new height is exactly 0.
                    noticeHeight=0;
                    presenter.loadBanner();
                    presenter.loadNotice();
                }
            });
            fragment.loadEnd();
        }
        TitleFragmentAdapter adapter = new TitleFragmentAdapter(getChildFragmentManager(), fragments);
        adapter.setPageTitles(titleList);
        viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive. With four tags or fewer,
        // no page is destroyed while switching tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpagertab.setViewPager(viewpager);

    }

    @Override
    public void showCartNum(int num) {
        // Counts above 99 are capped in the text: 150 shows "99+" and 42 shows "42". A zero or
        // negative count still sets the text but hides the badge.
        String txt = num > 99 ? "99+" : (num + "");
        cartBadge.setText(txt);
        if (num > 0) {
            cartBadge.show();
        } else {
            cartBadge.hide();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setPresenter(ShoppingMallMainContract.Presenter presenter) {
        // A null argument throws NullPointerException, so this method never stores null.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Last spacer height applied in onOffsetChanged. It starts at 0 and the first page's pull-down
     * refresh resets it to 0.
     */
    private int noticeHeight;
}
