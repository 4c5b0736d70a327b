/*
 * An avatar with an expert badge. loadUserInfo loads the user's thumbnail at 150x150, shows the
 * badge when talentStatus is 1, and makes a click open that user's home page through the static
 * toUserInfoActivity. The letter flag, set with setLetter before loadUserInfo, hides the badge and
 * removes the click listener. asCircle and placeholder pass straight through to the BqImageView.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rey.material.widget.RelativeLayout;
import com.utils.StringUtils;

public class UserHeadView extends RelativeLayout {
    @BindView(R.id.v_expert_header)
    BqImageView vUser;
    @BindView(R.id.iv_expert)
    ImageView ivExpert;
    /**
     * Read only inside loadUserInfo, so changing it takes effect on the next load.
     */
    private boolean letter;

    public UserHeadView(Context context) {
        super(context);
        initView(context);
    }

    public UserHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_user_expert, this);
        ButterKnife.bind(this, this);
        // This 150x150 hint matches the size passed to resetUrlMaxWH in loadUserInfo.
        vUser.suggestResize(150, 150);
    }

    /**
     * A null user returns right away, so the previous image, badge and click listener stay.
     */
    public void loadUserInfo(final User user) {
        if (user == null) {
            return;
        }
        ImageBean avatar = user.getAvatar();
        // A missing avatar gives an empty URL, which still goes through resetUrlMaxWH and load.
        String avatarUrl = avatar == null ? "" : avatar.getThumbnail();
        setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                toUserInfoActivity(user.getUid());
            }
        });
        // talentStatus 1 shows the badge, and any other value hides it.
        if (user.getTalentStatus() == 1) {
            ivExpert.setVisibility(VISIBLE);
        } else {
            ivExpert.setVisibility(GONE);
        }
        // letter mode overrides both the badge and the click listener set above.
        if (letter) {
            ivExpert.setVisibility(GONE);
            setOnClickListener(null);
        }
        vUser.load(Utils.resetUrlMaxWH(avatarUrl, 150, 150));
    }

    public void setLetter(boolean letter) {
        this.letter = letter;
    }

    public void asCircle() {
        vUser.asCircle();
    }

    public void placeholder(int resId) {
        vUser.placeholder(resId);
    }

    /**
     * 跳转至个人主页
     *
     * @param uid 用户Id
     */
    public static void toUserInfoActivity(String uid) {
        // A blank uid does nothing. Otherwise the home page is opened from the activity that App
        // reports as current.
        if (StringUtils.isBlank(uid)) return;
        MeHomeActivity.startHomeFromHeader(App.getInstance().getCurrentActivity(), uid);
    }
}
