/*
 * A bottom action bar for one piece of content (an Operating) that shows its like count, collect
 * state and comment count, and lets the user share, like, collect, comment on or report it. Clicks
 * go to a presenter. The presenter's result callbacks update the Operating in place, refresh the
 * icons, notify the optional EUserOperating listener and post an OperatingEvent. onUpdateEvent
 * copies state from such events back into this view's Operating when the ids match. The result
 * callbacks and onUpdateEvent read the operating field directly, so initData should run first.
 */
package com.zalnelia.plant.widgets.mview.useroperating;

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
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOperatingView extends RelativeLayout implements UserOperatingContract.View {
    /**
     * Optional callback told about share, like, collect and comment actions; every use of it is
     * null-checked.
     */
    private EUserOperating operatingListener;

    private UserOperatingContract.Presenter presenter;

    /**
     * The content being shown. It stays null until initData gets a non-null value, and the result
     * callbacks and onUpdateEvent change it in place.
     */
    private Operating operating;

    /**
     * Returned by isActive. It is true from construction and changes only through setActive.
     */
    private boolean active;
    /**
     * When false, showMessage drops every toast, including the server messages from the
     * presenter's results.
     */
    private boolean messageEnabled = true;
    /**
     * Report sheet, built on the first showReportMenu call and reused after that.
     */
    private BottomView bottomView;

    @BindView(R.id.iv_like)
    TextView ivLike;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_comment)
    TextView ivComment;

    /**
     * Pixel size of content_gap_big, filled in by the binding class through getDimensionPixelSize.
     */
    @BindDimen(R.dimen.content_gap_big)
    int contentXdp;

    @BindDimen(R.dimen.content_gap_small)
    int contentYdp;

    public void setShowMessage(boolean show) {
        this.messageEnabled = show;
    }

    /**
     * Null input is ignored, so any earlier Operating and its UI stay as they were.
     */
    public void initData(Operating operating) {
        if (operating == null) {
            return;
        }

        this.operating = operating;
        /**
         * 设置点赞状态
         */
        this.updateLikeView(this.operating.isLike(), this.operating.getLikeNum());
        /**
         * 设置收藏状态
         */
        this.setCollectStatus(this.operating.isCollect());
        User author = this.operating.getAuthor();
        // A missing author becomes an empty uid, which is then passed to isMe.
        String uid = author == null ? "" : author.getUid();
        boolean isEncyclopaedic = "ENCYCLOPAEDIC".equals(this.operating.getType());//百科要隐藏
        // The more/report control and its label are hidden for the user's own content and for
        // ENCYCLOPAEDIC items. For example, an ENCYCLOPAEDIC item hides them even when someone
        // else wrote it.
        final int gone = App.getInstance().isMe(uid) || isEncyclopaedic ? View.GONE : View.VISIBLE;
        ivMore.setVisibility(gone);
        findViewById(R.id.tv_more_word).setVisibility(gone);
        this.ivComment.setText(Utils.getNumToStrThousand(this.operating.getCommentNum()));
    }

    public void setUserOperating(EUserOperating operatingListener) {
        this.operatingListener = operatingListener;
    }

    public UserOperatingView(Context context) {
        super(context);
        initView(context);
    }

    public UserOperatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserOperatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because the binding looks up iv_like,
     * iv_collect and the other views in the inflated layout and throws if any is absent.
     */
    private void initView(Context context) {
        active = true;
        inflate(context, R.layout.share_collect_like_comment_more, this);
        // The presenter object is created here with this view, but the presenter field itself is
        // only assigned through setPresenter.
        new UserOperatingPresenter(this);
        ButterKnife.bind(this, this);

    }

    /**
     * Runs on the main thread for each OperatingEvent delivered to this view, and applies only
     * events whose id matches. It copies just the like flag, the comment count and the collect
     * flag; it does not copy the like count or the favorite count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(OperatingEvent event) {
        Operating operatingShow = event.getOperating();

        if (event.getOperating().getId().equals(this.operating.getId())) {
            operating.setLike(operatingShow.isLike());
            operating.setCommentNum(operatingShow.getCommentNum());
            operating.setCollect(operatingShow.isCollect());
            // Re-renders from the updated Operating. The like icon follows the new flag, while the
            // like count shown is still this view's own.
            initData(operating);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void showMessage(String msg) {
        if (messageEnabled) {
            ToastUtil.toast(getContext(), msg);
        }
    }

    /**
     * Passes the item's attribute and dynamic content to the shared ShareManager instance and
     * shows it. Nothing happens before initData.
     */
    @Override
    @OnClick(R.id.iv_share)
    public void share() {
        if (operating != null) {
            ShareManager shareManager = ShareManager.getInstance();
            shareManager.buildAttribute(operating.getAttribute());
            shareManager.buildShareContent(operating.getDynamicContent());
            shareManager.show();
            // Each of the four VdsAgent checks asks whether ShareManager's show() matches one
            // platform class. The tracked flag lets at most the first match call into VdsAgent.
            boolean tracked = false;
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

    /**
     * The status is not inspected, so the listener hears of a share whatever the outcome.
     */
    @Override
    public void shareResult(ResetfulStatus status) {
        if (operatingListener != null) {
            operatingListener.share(operating);
        }
    }

    /**
     * A logged-out user is sent to login with no animation and no request. Otherwise the icon
     * animates and the presenter is asked to collect or uncollect based on the current flag, so
     * each tap toggles the state.
     */
    @Override
    @OnClick(R.id.iv_collect)
    public void collect() {
        if (isNotLoggedIn()) {
            goToLogin();
            return;
        }

        AnimationHelper.getInstance().viewAnimationScalBI(ivCollect);//收藏动画
        if (operating != null) {
            String resourceID = operating.getId();
            String resourceType = operating.getType();
            if (!operating.isCollect()) {
                presenter.collect(resourceID, resourceType);
            } else {
                presenter.unCollect(resourceID, resourceType);
            }
        }
    }

    /**
     * Status 0 means success. The item is marked collected, its favorite count rises by one (12
     * becomes 13), the icon switches, the listener is told and an OperatingEvent is posted so
     * other views for the same id can sync. The server message is shown in every case, subject to
     * messageEnabled.
     */
    @Override
    public void collectResult(ResetfulStatus status) {
        boolean result = status.getStatus() == 0;
        if (result) {
            operating.setCollect(true);
            int i = operating.getFavoriteNum() + 1;
            operating.setFavoriteNum(i);
            setCollectStatus(true);
            if (operatingListener != null) {
                operatingListener.collect(operating);
            }
            EventBus.getDefault().post(new OperatingEvent(operating));
        }

        showMessage(status.getMessage());

    }

    /**
     * The reverse of collectResult for status 0: the flag is cleared and the favorite count drops
     * by one, so 13 becomes 12. The listener's collect method is used here as well.
     */
    @Override
    public void unCollectResult(ResetfulStatus status) {
        boolean result = status.getStatus() == 0;
        if (result) {
            operating.setCollect(false);

            int i = operating.getFavoriteNum() - 1;
            operating.setFavoriteNum(i);
            setCollectStatus(false);
            if (operatingListener != null) {
                operatingListener.collect(operating);
            }
            EventBus.getDefault().post(new OperatingEvent(operating));
        }

        showMessage(status.getMessage());
    }

    /**
     * Same flow as collect: the login check, then the animation, then like or unLike chosen by the
     * current isLike flag.
     */
    @Override
    @OnClick(R.id.iv_like)
    public void like() {
        if (isNotLoggedIn()) {
            goToLogin();
            return;
        }

        AnimationHelper.getInstance().viewAnimationScalBI(ivLike);//点赞动画
        if (operating != null) {
            String resourceID = operating.getId();
            String resourceType = operating.getType();
            if (!operating.isLike()) {
                presenter.like(resourceID, resourceType);
            } else {
                presenter.unLike(resourceID, resourceType);
            }
        }
    }

    /**
     * On status 0 the raised count goes straight to updateLikeView, so 7 becomes 8 shown with the
     * filled icon.
     */
    @Override
    public void likeResult(ResetfulStatus status) {
        boolean result = status.getStatus() == 0;
        if (result) {
            operating.setLike(true);
            int i = operating.getLikeNum() + 1;
            operating.setLikeNum(i);
            updateLikeView(true, i);
            if (operatingListener != null) {
                operatingListener.like(operating);
            }
            EventBus.getDefault().post(new OperatingEvent(operating));
        }

        showMessage(status.getMessage());
    }

    /**
     * On status 0 the like flag is cleared and the count lowered, so 8 becomes 7 shown with the
     * outline icon.
     */
    @Override
    public void unLikeResult(ResetfulStatus status) {
        boolean result = status.getStatus() == 0;
        if (result) {
            operating.setLike(false);

            int i = operating.getLikeNum() - 1;
            operating.setLikeNum(i);
            updateLikeView(false, i);
            if (operatingListener != null) {
                operatingListener.like(operating);
            }
            EventBus.getDefault().post(new OperatingEvent(operating));
        }

        showMessage(status.getMessage());

    }

    /**
     * 判断是否请先登录
     */
    private boolean isNotLoggedIn() {
        // A null from getUser_2 counts as logged out.
        return App.getInstance().getUser_2() == null;
    }

    /**
     * 跳转至登录
     */
    private void goToLogin() {
        // After login, the callback reports the current Operating through the listener's collect
        // method, whichever action started the redirect.
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                if (operatingListener != null) {
                    operatingListener.collect(operating);
                }
            }
        });
        // Login is started from App's current activity, not from this view's context.
        LoginActivity.startActivity(App.getInstance().getCurrentActivity());
    }

    /**
     * There is no login check here. The listener decides what commenting does, and nothing happens
     * without one.
     */
    @Override
    @OnClick(R.id.iv_comment)
    public void comment(View view) {
        if (operatingListener != null) {
            operatingListener.comment(operating);
        }
    }

    /**
     * Reporting needs a logged-in user; otherwise the login screen opens instead of the menu.
     */
    @Override
    @OnClick(R.id.iv_more)
    public void report(View view) {
        if (isNotLoggedIn()) {
            goToLogin();
            return;
        }
        showReportMenu();
    }

    /**
     * Only shows the server message and changes no state.
     */
    @Override
    public void reportResult(ResetfulStatus status) {
        showMessage(status.getMessage());
    }

    /**
     * 更新点赞UI
     */
    private void updateLikeView(boolean like, int likeNum) {
        // The count is formatted by Utils.getNumToStrThousand, and the left drawable is the filled
        // or outline icon depending on the like flag.
        ivLike.setText(Utils.getNumToStrThousand(likeNum));
        int drawable = like ? R.mipmap.ic_article_like_pre : R.mipmap.ic_article_like_nor;
        Utils.setTextViewDrawable(ivLike, drawable, Gravity.LEFT);
    }

    /**
     * 设置收藏状态
     */
    private void setCollectStatus(boolean collect) {
        ivCollect.setImageResource(collect ? R.mipmap.ic_article_collect_pre : R.mipmap.ic_article_collect_nor);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setPresenter(UserOperatingContract.Presenter presenter) {
        // checkNotNull rejects a null presenter, so the field is non-null once it has been set.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * 显示举报菜单
     */
    private void showReportMenu() {
        // The sheet, its texts and its listeners are built only once; later calls just show the
        // cached bottomView again.
        if (bottomView == null) {

            // report_menu needs at least three entries, which go in order to bt_zero, bt_one and
            // bt_two.
            String[] reportMenu = getResources().getStringArray(R.array.report_menu);

            bottomView = new BottomView(App.getInstance().getCurrentActivity(),
                    R.style.BottomViewTheme_Defalut, R.layout.dialog_select);
            bottomView.setAnimation(R.style.BottomToTopAnim);

            Button bt0 = (Button) bottomView.getView().findViewById(R.id.bt_zero);
            Button bt1 = (Button) bottomView.getView().findViewById(R.id.bt_one);
            Button bt2 = (Button) bottomView.getView().findViewById(R.id.bt_two);
            Button bt3 = (Button) bottomView.getView().findViewById(R.id.cancle);
            // bt_zero is made visible here; the other buttons keep whatever visibility the layout
            // gives them.
            bt0.setVisibility(View.VISIBLE);

            bt0.setText(reportMenu[0]);
            bt1.setText(reportMenu[1]);
            bt2.setText(reportMenu[2]);

            // One listener instance serves all four buttons and tells them apart by view id.
            ButtonOnClickListener mListener = new ButtonOnClickListener();
            bt0.setOnClickListener(mListener);
            bt1.setOnClickListener(mListener);
            bt2.setOnClickListener(mListener);
            bt3.setOnClickListener(mListener);
        }
        bottomView.showBottomView(true);
    }

    private class ButtonOnClickListener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View v) {
            // VdsAgent.onClick runs first on every tap, before the switch.
            VdsAgent.onClick(this, v);
            // Each report button closes the sheet and then sends a fixed reason with the item's id
            // and type: bt_zero sends PORN, bt_one POLYTICS, bt_two ADS. No report is sent if
            // operating is null, and cancel only closes the sheet.
            switch (v.getId()) {
                case R.id.bt_zero:
                    bottomView.dismissBottomView();
                    if (operating != null) {
                        presenter.report(operating.getId(), operating.getType(), "PORN");
                    }
                    break;
                case R.id.bt_one:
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
                case R.id.cancle:
                    bottomView.dismissBottomView();
                    break;
            }
        }
    }

}
