/*
 * Shows the Me tab's header: the user's avatar, name, introduction, follower and followee counts,
 * and a row of tabs. setUserInfo fills the profile and keeps the user for later taps on the
 * followers and follow areas, which do nothing until a user has been set. showItem fills the tab
 * row and maps the first four positions to orders, coupons, messages and collections, logging
 * every tap. Several paths cast the context to Activity, so the header must be created with an
 * Activity.
 */
package com.zalnelia.plant.ui.me.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.me.attention.MeAttentionActivity;
import com.zalnelia.plant.ui.me.collect.MeCollectActivity;
import com.zalnelia.plant.ui.me.coupon.MeCouponActivity;
import com.zalnelia.plant.ui.me.message.category.MessageCategoryActivity;
import com.zalnelia.plant.ui.me.order.ShoppingMallMyOrderActivity;
import com.zalnelia.plant.widgets.mview.TabHorizontalSort;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.ScreenUtils;

import java.util.List;

public class MeMainHeader extends LinearLayout {
    @BindView(R.id.v_user)
    BqImageView vUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.introduction)
    TextView introduction;

    @BindView(R.id.toolbar_line)
    ImageView toolbarLine;
    @BindView(R.id.v_tabsort)
    TabHorizontalSort vTabsort;

    @BindView(R.id.followers_count)
    TextView followersCount;
    @BindView(R.id.follow_count)
    TextView followCount;

    /**
     * The last user passed to setUserInfo; its uid is used to open the follower and followee
     * lists.
     */
    private User mUser;

    public MeMainHeader(Context context) {
        super(context);
        initView(context);
    }

    public MeMainHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public MeMainHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // The width is the full screen so the header spans both grid columns; the height wraps its
        // content.
        setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.me_main_header, this);
        // Binding must follow inflate, because the bound views come from the inflated layout.
        ButterKnife.bind(this, this);
    }

    public void setUserInfo(User userInfo) {
        // A null user is ignored, so the header keeps showing the previous user.
        if (userInfo == null) {
            return;
        }
        this.mUser = userInfo;
        ImageBean avatar = userInfo.getAvatar();
        // A user without an avatar passes an empty path rather than null to the image view.
        String thumbnail = avatar == null ? "" : avatar.getThumbnail();
        vUser.load(thumbnail);
        tvName.setText(userInfo.getNickname());
        introduction.setText(userInfo.getIntroduction());
        // Appending an empty string turns the count into text; passing the int on its own would
        // select the resource-id overload of setText.
        followersCount.setText(userInfo.getFollowersCount() + "");
        followCount.setText(userInfo.getFolloweesCount() + "");
    }

    public void showItem(List<TabHorizontalSortModel> list) {
        vTabsort.setItems(list);
        // Each call replaces the tab listener; positions past 3 open nothing but are still logged.
        vTabsort.setClickListener(new MItemClickListenerAdapter(){
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    openOrders();
                } else if (position == 1) {
                    openCoupons();
                } else if (position == 2) {
                    openMessages();
                } else if (position == 3) {
                    openCollections();
                }
                // The tap is logged for every position, including the unmapped ones.
                UMengManager.onEventMeClass((Activity) getContext(), position);
            }
        });
    }

    private void openOrders() {
        ShoppingMallMyOrderActivity.startOrderFromMe((Activity) getContext());
    }

    private void openCoupons() {
        MeCouponActivity.startCouponFromMe((Activity) getContext());
    }

    private void openMessages() {
        // The badge count is cleared before the message screen is opened.
        App.getInstance().setBadgeNumber(0);
        getContext().startActivity(MessageCategoryActivity.getIntent(getContext()));
    }

    private void openCollections() {
        MeCollectActivity.startCollectFromMe((Activity) getContext());
    }

    @OnClick({R.id.followers, R.id.follow})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Taps before setUserInfo has stored a user are ignored.
        if (mUser == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.followers:
                MeAttentionActivity.startAttentionFromMe((Activity) getContext(), MeAttentionActivity.FOLLOWER, mUser.getUid());
                break;
            case R.id.follow:
                MeAttentionActivity.startAttentionFromMe((Activity) getContext(), MeAttentionActivity.FOLLOWEE, mUser.getUid());
                break;
        }
    }
}
