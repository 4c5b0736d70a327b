/*
 * A row with an avatar, a nickname and introduction that can be highlighted, and a follow button.
 * setUserInfo stores the user together with the highlight keyword and index, and
 * setContent(String) reuses those stored values. While the view is attached, it listens on
 * EventBus for FollowUserEvent. When the event is about the shown user, it changes that user's
 * follower count and replaces the content text with the formatted count.
 */
package com.zalnelia.plant.widgets.mview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.eventbus.FollowUserEvent;
import com.zalnelia.plant.data.login.User;
import com.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoItemView extends LinearLayout {

    /**
     * Read from App when the view is built, then formatted with the follower count in
     * updateStatus.
     */
    private String followerCountFormat;

    /**
     * 显示关注按钮
     */
    public  boolean showFollow =true;
    @BindView(R.id.v_user_avatar)
    UserHeadView vUserAvatar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.follow)
    FollowButton follow;
    /**
     * Null until setUserInfo runs. updateStatus reads it to match events and update the follower
     * count.
     */
    private User user;

    public UserInfoItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public UserInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UserInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserInfoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public boolean isShowFollow() {
        return showFollow;
    }

    /**
     * Only this setter changes the follow button's visibility.
     */
    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
        follow.setVisibility(this.showFollow ? VISIBLE : GONE);
    }

    private void initView(Context context, AttributeSet attrs) {
        followerCountFormat = App.getInstance().getString(R.string.follower_count);
        inflate(context, R.layout.view_user_info_item, this);
        setOrientation(HORIZONTAL);

        // Binding happens after inflate, so the four child ids already exist.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The register here is paired with the unregister in onDetachedFromWindow, so events only
        // arrive while the view is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No highlight: index 0 and a null keyword.
     */
    public void setUserInfo(User user) {
        setUserInfo(user, 0, null);
    }

    private String highlightKeyword;
    private int highlightIndex;

    /**
     * The avatar is loaded before the null check. A null user still updates the field, but it
     * leaves the avatar, title, content and follow button unchanged.
     */
    public void setUserInfo(final User user, int highlightIndex, String highlightKeyword) {

        this.user = user;
        vUserAvatar.loadUserInfo(user);
        if (user == null) {
            return;
        }
        this.highlightIndex = highlightIndex;
        this.highlightKeyword = highlightKeyword;
        String nickname = user.getNickname();
        int textColor = title.getCurrentTextColor();
        // The view's current text color is passed to charsColorPhrase together with the keyword
        // and index.
        title.setText(Utils.charsColorPhrase(nickname, highlightKeyword, textColor, highlightIndex));
        String introduction = user.getIntroduction();
        int subTextColor = content.getCurrentTextColor();
        if (StringUtils.isBlank(introduction)) {
            content.setVisibility(GONE);
        } else {
            content.setVisibility(VISIBLE);
            content.setText(Utils.charsColorPhrase(introduction, highlightKeyword, subTextColor, highlightIndex));
        }
        follow.initButton(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(FollowUserEvent event) {
        String uid = user == null ? "" : user.getUid();
        int followersCount = user == null ? 0 : user.getFollowersCount();
        if (uid.equals(event.getUid())) {
            // followed == 1 adds one follower, and any other value removes one. Example: 10
            // followers and an event with followed 1 gives 11, and content then shows
            // follower_count formatted with 11.
            if (event.getFollowed() == 1) {
                user.setFollowersCount(followersCount + 1);
            } else {
                user.setFollowersCount(followersCount - 1);
            }
            content.setText(String.format(followerCountFormat, user.getFollowersCount()));
        }
    }

    /**
     * Reuses the highlight keyword and index stored by the last setUserInfo or setContent call.
     */
    public void setContent(String introduction) {
        int textColor = content.getCurrentTextColor();
        setContent(introduction, highlightKeyword, textColor, highlightIndex);
    }

    /**
     * A null introduction becomes "" so that isBlank hides the view. The keyword and index are
     * stored for later setContent(String) calls.
     */
    public void setContent(String introduction, String highlightKeyword, int textColor, int highlight) {
        if (introduction == null) {
            introduction = "";
        }
        this.highlightIndex = highlight;
        this.highlightKeyword = highlightKeyword;
        if (StringUtils.isBlank(introduction)) {
            content.setVisibility(GONE);
        } else {
            content.setVisibility(VISIBLE);
            content.setText(Utils.charsColorPhrase(introduction, this.highlightKeyword, textColor, this.highlightIndex));
        }
    }

}
