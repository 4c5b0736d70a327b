/*
 * Shows one user's follow state from that user's followed flag, where 1 means followed, and sends
 * a follow or unfollow request on each tap. On success it does not change its own state; it posts
 * FollowUserEvent instead. Every attached button, itself included, receives that event on the main
 * thread through updateStatus, matches it by uid and redraws. Events reach the button only between
 * attach and detach, and a tap does nothing until initButton has supplied a user.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.api.service.CommonService;
import com.zalnelia.plant.data.eventbus.FollowUserEvent;
import com.zalnelia.plant.data.login.FollowEntity;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Follow / unfollow button for one user. It hides itself for the logged-in user; a tap while
 * logged out opens login. Every change is posted as FollowUserEvent, and every button showing the
 * same user follows it while attached.
 */
public class FollowButton extends TextView implements View.OnClickListener {

    /**
     * updateStatus writes into this object, so any other holder of the same User instance sees the
     * new flag.
     */
    private User user;

    public FollowButton(Context context) {
        super(context);
        initView();
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    /**
     * A null user or the logged-in user hides the button (GONE).
     */
    public void initButton(User user) {
        this.user = user;
        // The null check comes first, so updateButton never runs with a null user.
        if (user == null || App.getInstance().isMe(user.getUid())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        updateButton();
    }

    private void updateButton() {
        // Any value other than 1 counts as not followed.
        boolean followed = user.getFollowed() == 1;
        setText(followed ? R.string.follow_done : R.string.follow_add);
        setBackgroundResource(followed ? R.drawable.bg_follow_done : R.drawable.bg_follow_add);
    }

    @Override
    public void onClick(View v) {
        // With no user from getUser_2, the tap opens login and sends no request.
        if (App.getInstance().getUser_2() == null) {
            LoginActivity.startActivity(App.getInstance().getCurrentActivity());
            return;
        }
        if (user == null) return;
        // Kept final so the reply posts this uid even if initButton rebinds the button to another
        // user before it arrives.
        final String uid = user.getUid();
        // The tap asks for the opposite of the state shown.
        final int followed = user.getFollowed() == 1 ? 0 : 1;
        CommonService service = Api.getInstance().getCommonService();
        // If the button shows followed (1), followed becomes 0 and unfollowee is called; otherwise
        // followee is called.
        Observable<Result<FollowEntity>> call = followed == 1 ? service.followee(uid) : service.unfollowee(uid);
        ApiHelper.wrap(call, new ApiListenerAdapter<FollowEntity>() {
            @Override
            public void onNext(Result<FollowEntity> result) {
                super.onNext(result);
                // The label changes only when this event comes back through updateStatus; a failed
                // request changes nothing and only shows the toast.
                EventBus.getDefault().post(new FollowUserEvent(uid, followed));
            }

            @Override
            public void onError(ApiException reason) {
                super.onError(reason);
                ToastUtil.toast(getContext(), reason.getMessage());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach is matched by the unregister on detach, so the button is never registered
        // twice and is not held by the bus once detached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(FollowUserEvent event) {
        // Events for other users, or a user without a uid, are ignored.
        if (user != null && user.getUid() != null && user.getUid().equals(event.getUid())) {
            user.setFollowed(event.getFollowed());
            updateButton();
        }
    }
}
