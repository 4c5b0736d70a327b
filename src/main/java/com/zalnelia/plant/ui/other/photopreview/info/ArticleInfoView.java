/*
 * Shows an article's author, date, like and comment counts and collect state, and turns taps on
 * its buttons into calls on a UserOperatingContract.Presenter. ButterKnife routes the clicks here,
 * and like, collect and report first send a logged-out user to LoginActivity. The presenter
 * answers through the *Result methods, which change the stored Operating in place, refresh the
 * icons and counts, and hand the Operating to the optional EUserOperating listener. The buttons do
 * nothing useful until initData has stored an Operating, and this.presenter is set only through
 * setPresenter.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.useroperating.EUserOperating;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingContract;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingPresenter;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.DateTimeUtils;
import com.utils.ToastUtil;

import java.util.Date;

public class ArticleInfoView extends RelativeLayout implements UserOperatingContract.View {
    /**
     * Pattern for dates in the current year; updateHeader uses "yyyy-MM-dd" for other years. It is
     * public, static and not final, so changing it affects every instance.
     */
    public static String dateFormat = "MM-dd";
    @BindDimen(R.dimen.content_gap_big)
    int contentXdp;
    @BindDimen(R.dimen.content_gap_small)
    int contentYdp;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_like)
    TextView ivLike;
    @BindView(R.id.iv_comment)
    TextView ivComment;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v_head)
    UserHeadView vHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * Current item, set only by initData. The result callbacks change its like and favorite fields
     * in place, so the listener sees the updated counts.
     */
    private Operating operating;
    /**
     * Starts true in initView and is returned by isActive.
     */
    private boolean active;
    private EUserOperating userOperating;
    private UserOperatingContract.Presenter presenter;
    private BottomView bottomView;
    /**
     * When false, showMessage drops every toast, including presenter responses.
     */
    private boolean messageEnabled = true;

    public void setShowMessage(boolean showMessage) {
        this.messageEnabled = showMessage;
    }

    public ArticleInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ArticleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArticleInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private boolean isLoggedOut() {
        if (App.getInstance().getUser_2() == null) {
            return true;
        }
        return false;
    }

    /**
     * The callback runs after a successful login. It passes the current Operating to
     * userOperating.collect whatever action first asked for login, and only if a listener has been
     * set.
     */
    private void requestLogin() {
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                if (userOperating != null) {
                    userOperating.collect(operating);
                }
            }
        });
        LoginActivity.startActivity(App.getInstance().getCurrentActivity());
    }


    /**
     * A null argument is ignored and leaves any earlier Operating and views unchanged.
     */
    public void initData(Operating operating) {
        if (operating == null) {
            return;
        }
        this.operating = operating;
        User author = this.operating.getAuthor();
        updateLikeView(this.operating.isLike(), this.operating.getLikeNum());

        setCollectStatus(this.operating.isCollect());
        updateHeader(author, this.operating.getTime(), this.operating.getLikeNum());

        // An item without an author gives an empty uid, which is then passed to isMe.
        String uid = author == null ? "" : author.getUid();
        boolean isEncyclopeadic_detail = "ENCYCLOPAEDIC".equals(this.operating.getType());
        // The more button is hidden for the user's own items and for ENCYCLOPAEDIC items, and
        // shown otherwise.
        ivMore.setVisibility(App.getInstance().isMe(uid) || isEncyclopeadic_detail ? GONE : VISIBLE);
        // The tv_more_word label copies the more button's visibility, so the two always appear or
        // disappear together.
        findViewById(R.id.tv_more_word).setVisibility(ivMore.getVisibility());
        ivComment.setText(Utils.getNumToStrThousand(this.operating.getCommentNum()));
    }

    public void setUserOperating(EUserOperating userOperating) {
        this.userOperating = userOperating;
    }

    public void setDetailGone() {
        tvDetail.setVisibility(GONE);
    }

    private void updateHeader(User author, Date time, int likeNum) {
        vHead.loadUserInfo(author);
        // With a null time the date text is left as it was. A date in the current year shows only
        // month and day; an older date also shows the year.
        if (time != null) {
            if (Utils.isCurrentYear(time)) {
                tvTime.setText(DateTimeUtils.format(time, dateFormat));
            } else {
                tvTime.setText(DateTimeUtils.format(time, "yyyy-MM-dd"));
            }
        }
        // A null author still goes to vHead.loadUserInfo, but the name text is left unchanged.
        if (author != null) {
            tvName.setText(author.getNickname());
        }
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because the binding looks up required
     * child ids and fails if they are missing. UserOperatingPresenter receives this view, but the
     * object it creates is not kept here.
     */
    private void initView(Context mContext) {
        this.active = true;
        inflate(mContext, R.layout.share_collect_like_comment_more_info, this);
        new UserOperatingPresenter(this);
        ButterKnife.bind(this, this);
    }


    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void showMessage(String string) {
        if (messageEnabled) {
            ToastUtil.toast(getContext(), string);
        }
    }

    @Override
    @OnClick(R.id.iv_share)
    public void share() {
        // With no Operating yet, the tap does nothing.
        if (operating != null) {
            ShareManager shareManager = ShareManager.getInstance();
            shareManager.buildAttribute(operating.getAttribute());
            shareManager.buildShareContent(operating.getDynamicContent());
            shareManager.show();
            // GrowingIO tracking of the shown share panel
            boolean tracked = false;
            // Reports the shown panel to GrowingIO as at most one kind of widget: the tracked flag
            // stops checking after the first type that matches ShareManager.show.
            if (VdsAgent.isRightClass("com/zalnelia/plant/base/manager/share/ShareManager", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) shareManager);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zalnelia/plant/base/manager/share/ShareManager", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shareManager);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zalnelia/plant/base/manager/share/ShareManager", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) shareManager);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zalnelia/plant/base/manager/share/ShareManager", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shareManager);
            }
        }
    }

    @Override
    public void shareResult(ResetfulStatus response) {
        if (userOperating != null) {
            userOperating.share(operating);
        }
    }

    @Override
    @OnClick(R.id.iv_collect)
    public void collect() {
        // A logged-out user is sent to log in, and neither the animation nor the request runs.
        if (isLoggedOut()) {
            requestLogin();
            return;
        }
        AnimationHelper.getInstance().viewAnimationScalBI(ivCollect);
        if (operating != null) {
            String type = operating.getType();
            String id = operating.getId();
            // The current state decides the request: an uncollected item is collected, a collected
            // one is uncollected.
            if (!operating.isCollect()) {
                presenter.collect(id, type);
            } else {
                presenter.unCollect(id, type);
            }
        }
    }

    @Override
    public void collectResult(ResetfulStatus response) {
        // A status of 0 counts as success; any other status leaves the state unchanged, but the
        // server message is still shown.
        boolean success = response.getStatus() == 0;
        if (success) {
            operating.setCollect(true);
            // The count goes up by one on the client, for example 4 becomes 5, rather than being
            // reloaded from the server.
            int collect = operating.getFavoriteNum() + 1;
            operating.setFavoriteNum(collect);
            setCollectStatus(true);
            if (userOperating != null) {
                userOperating.collect(operating);
            }
        }
        showMessage(response.getMessage());
    }

    @Override
    public void unCollectResult(ResetfulStatus response) {
        boolean success = response.getStatus() == 0;
        if (success) {
            operating.setCollect(false);
            // The mirror of collectResult: a favorite count of 5 becomes 4, and the icon switches
            // back to the plain one.
            int collect = operating.getFavoriteNum() - 1;
            operating.setFavoriteNum(collect);
            setCollectStatus(false);
            if (userOperating != null) {
                userOperating.collect(operating);
            }
        }
        showMessage(response.getMessage());
    }

    @Override
    @OnClick(R.id.iv_like)
    public void like() {
        if (isLoggedOut()) {
            requestLogin();
            return;
        }
        // Same flow as collect: login check, scale animation, then like or unlike depending on the
        // current isLike.
        AnimationHelper.getInstance().viewAnimationScalBI(ivLike);
        if (operating != null) {
            String type = operating.getType();
            String id = operating.getId();
            if (!operating.isLike()) {
                presenter.like(id, type);
            } else {
                presenter.unLike(id, type);
            }
        }
    }

    @Override
    public void likeResult(ResetfulStatus response) {
        boolean success = response.getStatus() == 0;
        if (success) {
            operating.setLike(true);
            // For example, a like count of 9 becomes 10; updateLikeView then shows the formatted
            // number and the highlighted icon.
            int likeNum = operating.getLikeNum() + 1;
            operating.setLikeNum(likeNum);
            updateLikeView(true, likeNum);
            if (userOperating != null) {
                userOperating.like(operating);
            }
        }
        showMessage(response.getMessage());
    }

    @Override
    public void unLikeResult(ResetfulStatus response) {
        boolean success = response.getStatus() == 0;
        if (success) {
            operating.setLike(false);
            // Decrements the like count and switches back to the plain icon. The listener's like
            // callback receives both likes and unlikes.
            int likeNum = operating.getLikeNum() - 1;
            operating.setLikeNum(likeNum);
            updateLikeView(false, likeNum);
            if (userOperating != null) {
                userOperating.like(operating);
            }
        }
        showMessage(response.getMessage());
    }

    @Override
    @OnClick(R.id.iv_comment)
    public void comment(View view) {
        // Comments need no login here; the listener gets the Operating, even if it is still null.
        if (userOperating != null) {
            userOperating.comment(operating);
        }
    }

    @Override
    @OnClick(R.id.iv_more)
    public void report(View view) {
        // Reporting requires login; the report menu opens only for a logged-in user.
        if (isLoggedOut()) {
            requestLogin();
            return;
        }
        showReportMenu();
    }

    /**
     * Requires the view's context to be an Activity; any other context makes the cast throw.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        ((Activity) getContext()).finish();
    }

    @Override
    public void reportResult(ResetfulStatus response) {
        showMessage(response.getMessage());
    }

    /**
     * The count is formatted by Utils.getNumToStrThousand, and the icon is placed to the left of
     * the text.
     */
    private void updateLikeView(boolean like, int likeNum) {
        ivLike.setText(Utils.getNumToStrThousand(likeNum));
        Utils.setTextViewDrawable(ivLike, like ? R.mipmap.ic_article_like_pre : R.mipmap.ic_photopreview_like, Gravity.LEFT);
    }

    private void setCollectStatus(boolean collect) {
        ivCollect.setImageResource(collect ? R.mipmap.ic_article_collect_pre : R.mipmap.ic_photopreview_collect);
    }

    @OnClick(R.id.tv_detail)
    void toDetail() {
        if (userOperating != null) {
            userOperating.other(operating);
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setPresenter(UserOperatingContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * The bottom sheet is built on first use and then reused, so later opens keep the same buttons
     * and listener.
     */
    private void showReportMenu() {
        if (bottomView == null) {
            // report_menu needs at least three entries: index 0 labels bt_zero, 1 labels bt_one
            // and 2 labels bt_two.
            String[] textArray = getResources().getStringArray(R.array.report_menu);
            bottomView = new BottomView(App.getInstance().getCurrentActivity(), R.style.BottomViewTheme_Defalut, R.layout.dialog_select);
            bottomView.setAnimation(R.style.BottomToTopAnim);
            Button btn_one = (Button) bottomView.getView().findViewById(R.id.bt_one);
            Button btn_two = (Button) bottomView.getView().findViewById(R.id.bt_two);
            Button btn_three = (Button) bottomView.getView().findViewById(R.id.cancle);
            Button btn_zere = (Button) bottomView.getView().findViewById(R.id.bt_zero);

            // bt_zero is made visible because this dialog layout is used with three choices plus
            // cancel.
            btn_zere.setVisibility(VISIBLE);
            btn_zere.setText(textArray[0]);
            btn_one.setText(textArray[1]);
            btn_two.setText(textArray[2]);

            ArticleInfoView.ButtonOnClickListener listener = new ArticleInfoView.ButtonOnClickListener();
            btn_zere.setOnClickListener(listener);
            btn_one.setOnClickListener(listener);
            btn_two.setOnClickListener(listener);
            btn_three.setOnClickListener(listener);
        }
        // Runs on every call, including the first after construction.
        bottomView.showBottomView(true);
    }

    /**
     * Maps the report sheet's buttons to report reasons: bt_zero is "PORN", bt_one is "POLYTICS",
     * bt_two is "ADS", and cancle only closes the sheet.
     */
    private class ButtonOnClickListener implements OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Records the click with GrowingIO before it is handled.
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.bt_one:
                    // The sheet closes before the request is sent, and with no Operating nothing
                    // is reported.
                    bottomView.dismissBottomView();
                    if (operating != null) {
                        presenter.report(operating.getId(), operating.getType(), "POLYTICS");
                    }
                    break;
                case R.id.bt_two:
                    bottomView.dismissBottomView();
                    if (operating != null) {
                        presenter.report(operating.getId(), operating.getType(), "ADS");
                    }
                    break;
                case R.id.bt_zero:
                    bottomView.dismissBottomView();
                    if (operating != null) {
                        presenter.report(operating.getId(), operating.getType(), "PORN");
                    }
                    break;
                case R.id.cancle:
                    bottomView.dismissBottomView();
                    break;
            }
        }
    }
}
