/*
 * A comment bar at the bottom of a content page. The EditText sends a comment on its editor
 * action. A UserOperatingView shows the Operating passed to initData and opens the comments screen
 * for it. Sending first closes the keyboard; without a login it opens LoginActivity and sends once
 * the login callback fires. A successful post clears the input and hands the server's Comment to
 * the listener, while a failure shows a toast.
 */
package com.zalnelia.plant.ui.takephoto.articledetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.takephoto.comment.CommentsActivity;
import com.zalnelia.plant.widgets.mview.useroperating.EUserOperatingAdapter;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingView;
import com.utils.KeyBoardUtils;
import com.utils.StringUtils;
import com.utils.ToastUtil;

/**
 * 内容详情底部栏：写评论，以及点赞、评论数、收藏、分享、举报（UserOperatingView）。
 * 评论发出成功后交给 OnCommentChangeListener。
 */
public class ArticleDetailBottomView extends LinearLayout {

    private EditText etComment;
    private UserOperatingView vUserOperating;
    /**
     * Set by initData; until then sendComment returns without sending, and the comment handler
     * receives whatever UserOperatingView passes.
     */
    private Operating operating;
    private OnCommentChangeListener commentChangeListener;

    public ArticleDetailBottomView(Context context) {
        super(context);
        initView(context);
    }

    public ArticleDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.takephoto_articledetail_bottom, this);
        etComment = (EditText) findViewById(R.id.et_comment);
        vUserOperating = (UserOperatingView) findViewById(R.id.v_user_operating);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key events other than ACTION_DOWN are consumed without sending, so a hardware
                // Enter's down and up pair posts once. A null event, as from a soft keyboard
                // action, always goes on to send.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                return sendClick();
            }
        });
        vUserOperating.setUserOperating(new EUserOperatingAdapter() {
            @Override
            public void comment(Operating operating) {
                if (operating == null) return;
                User author = operating.getAuthor();
                // The author may be missing; an empty uid is passed in that case.
                String uid = author == null ? "" : author.getUid();
                // The view's context is cast to Activity, so the bar has to be inflated with an
                // Activity context.
                CommentsActivity.startActivity((Activity) getContext(), operating.getId(), uid, operating.getType());
            }
        });
    }

    public void initData(Operating operating) {
        // Keeps a reference to the object, not a copy, and sendComment reads its id, type and
        // author at send time.
        this.operating = operating;
        vUserOperating.initData(operating);
    }

    public void setCommentChangeListener(OnCommentChangeListener commentChangeListener) {
        this.commentChangeListener = commentChangeListener;
    }

    private boolean sendClick() {
        KeyBoardUtils.closeKeyboard(etComment, getContext());
        if (!App.isLogin()) {
            // The callback is registered before LoginActivity starts; sendComment then reads the
            // EditText again when login calls back.
            LoginActivity.setCallBackListener(new ELoginOnCallBack() {
                @Override
                public void onCallBack() {
                    sendComment();
                }
            });
            LoginActivity.startActivity(App.getInstance().getCurrentActivity());
            // Both branches return true, so the editor action is always consumed.
            return true;
        }
        sendComment();
        return true;
    }

    private void sendComment() {
        String content = etComment.getText().toString();
        // Blank text or missing operating data sends nothing, and the user gets no message.
        if (operating == null || StringUtils.isBlank(content)) return;
        User author = operating.getAuthor();
        String authorUid = author == null ? "" : author.getUid();
        ApiHelper.wrap(Api.getInstance().getArticleService().comment(App.getInstance().getRequestno(), content,
                authorUid, operating.getId(), operating.getType(), null, null), new ApiListenerAdapter<Comment>() {
            @Override
            public void onNext(Result<Comment> result) {
                super.onNext(result);
                // The input is cleared only on success, so after a failed send the text stays for
                // another try.
                etComment.setText("");
                if (commentChangeListener != null) {
                    commentChangeListener.onChange(result.getData());
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.toast(getContext(), e.getMessage());
            }
        });
    }

    public interface OnCommentChangeListener {
        void onChange(Comment comment);
    }
}
