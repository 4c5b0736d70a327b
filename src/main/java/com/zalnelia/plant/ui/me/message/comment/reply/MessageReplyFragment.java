/*
 * Collects reply text of up to 200 characters, keeps a live count label, and on send passes the
 * text and the replied-to message's ids to the presenter. EInit builds the RequestFeedback with
 * device details, and every edit then updates its content. That content is what both the blank
 * check and the send use. The message comes from the "item" argument set by the host activity, and
 * the presenter arrives through setPresenter.
 */
package com.zalnelia.plant.ui.me.message.comment.reply;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.data.me.MeMessageItem;
import com.zalnelia.plant.data.me.request.RequestFeedback;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;
import com.utils.ToastUtil;

public class MessageReplyFragment extends BaseFragment implements MessageReplyContract.View {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private RequestFeedback feedback;
    private MessageReplyContract.Presenter presenter;
    private MeMessageItem messageItem;


    public static MessageReplyFragment newInstance() {
        MessageReplyFragment newInstance = new MessageReplyFragment();

        return newInstance;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // The filter and both count labels all use 200. If they differ, the counter disagrees with
        // what the field actually accepts.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        String format = getResources().getString(R.string.edit_content_limit);
        // The label starts at 0 of 200 because the text watcher has not fired yet.
        tvCount.setText(String.format(format, 0, 200));

        feedback = new RequestFeedback();
        feedback.setAppVersion(App.getAppVersionName());
        feedback.setOs(App.getOS());
        feedback.setMobileModel(Build.MODEL);
        feedback.setOsVersion(Build.VERSION.RELEASE);

        // Needs arguments holding a Parcelable "item"; with no arguments set, getArguments()
        // returns null here.
        messageItem = getArguments().getParcelable("item");

    }

    /**
     * Runs after each edit. Because of the length filter, content.length() stays within 0 to 200,
     * so the label never goes past the limit.
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setContent(final Editable editable) {
        String format = getResources().getString(R.string.edit_content_limit);
        String content = editable.toString();
        tvCount.setText(String.format(format, content.length(), 200));
        feedback.setContent(content);
    }

    @Override
    public void complete() {
        // Blank text, as judged by isBlank, shows a prompt and sends nothing.
        if (StringUtils.isBlank(feedback.getContent())) {
            ToastUtil.toast(getContext(), getString(R.string.message_reply_content));
            return;
        }
        // The last argument is the comment id of the notify object; the sender uid, notify id and
        // source all come from the same message.
        presenter.complete(feedback, feedback.getContent(),messageItem.getSender().getUid(),
            messageItem.getNotifyId(),messageItem.getNotifySource(),
            messageItem.getNotifyObject().getCommendId());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * isAdded turns false once the fragment is detached, which makes the presenter callbacks skip
     * their UI work.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    @Override
    public void showStatusSuccess() {
        ToastUtil.toast(getContext(), getString(R.string.message_reply_success));
        // A successful reply closes the host activity, which returns the user to the previous
        // screen.
        getActivity().finish();
    }

    @Override
    public void showStatusFailure() {
        ToastUtil.toast(getContext(), getString(R.string.message_reply_failure));
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void setPresenter(MessageReplyContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.message_reply_frag;
    }
}
