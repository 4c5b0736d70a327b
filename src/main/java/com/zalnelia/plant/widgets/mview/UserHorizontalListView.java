/*
 * Shows a title above a row of round avatars, one UserHeadView per user. Every avatar is a square
 * of letters_userhead_size with content_gap_small margins on its left and right. Each avatar is
 * put in letter mode, so it has no expert badge and no click action.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.login.User;

import java.util.List;

/**
 * Description:水平展示的用户组
 */
public class UserHorizontalListView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindDimen(R.dimen.letters_userhead_size)
    int userHeadViewSize;
    @BindDimen(R.dimen.content_gap_small)
    int margin;

    public UserHorizontalListView(Context context) {
        super(context);
        initView(context);
    }

    public UserHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserHorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_user_horizontal, this);

        ButterKnife.bind(this, this);
    }

    /**
     * The title is always set. A null or empty list returns early and leaves the existing avatars
     * in place.
     */
    public void initUserList(List<User> users, String title) {
        tvTitle.setText(title);
        if ((users == null ? 0 : users.size()) > 0) {
            llValue.removeAllViews();
            for (User user : users) {
                UserHeadView headView = new UserHeadView(getContext());
                // letter is set before loadUserInfo, because loadUserInfo reads it to hide the
                // badge and drop the click listener.
                headView.setLetter(true);
                headView.asCircle();
                headView.placeholder(R.drawable.placeholder_head);
                headView.loadUserInfo(user);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(userHeadViewSize, userHeadViewSize);
                // Only horizontal margins are set, so two neighbouring avatars are 2 × margin
                // apart.
                layoutParams.setMargins(margin, 0, margin, 0);
                llValue.addView(headView, layoutParams);
            }
        }
    }
}
