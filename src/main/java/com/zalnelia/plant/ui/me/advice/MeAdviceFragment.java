/*
 * Gathers feedback text and a phone number into one RequestFeedback, created in EInit with app and
 * device details and then filled in as the user types. Each edit of the content box updates a
 * character counter and the stored content. complete() adds the phone number, checks the required
 * fields and hands the object to the presenter, whose callbacks return to the progress and status
 * methods here; success shows a toast and closes the host activity.
 */
package com.zalnelia.plant.ui.me.advice;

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
import com.zalnelia.plant.data.me.request.RequestFeedback;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;
import com.utils.ToastUtil;

/**
 * 意见反馈界面
 */

public class MeAdviceFragment extends BaseFragment implements MeAdviceContract.View {

    @BindView(R.id.et_content)
    EditText etContent;//反馈内容
    @BindView(R.id.tv_count)
    TextView tvCount;//字数统计
    @BindView(R.id.et_phone)
    EditText etPhone;//联系方式

    /**
     * Set through setPresenter by the presenter's constructor; complete() relies on it being set.
     */
    private MeAdviceContract.Presenter presenter;
    /**
     * One instance for the screen's lifetime; setContent and complete both write into it, so it
     * carries the latest text and phone to the request.
     */
    private RequestFeedback feedback;

    @Override
    public int getLayoutID() {
        return R.layout.me_advice_frag;
    }

    public static MeAdviceFragment newInstance() {
        return new MeAdviceFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Caps the content at 200 characters; the counter text uses the same 200 as its maximum,
        // so both numbers must change together.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        String limit = getResources().getString(R.string.edit_content_limit);
        // The resource format receives two arguments, the current length then the maximum, so the
        // screen starts at 0 and 200.
        tvCount.setText(String.format(limit, 0, 200));

        // App version, OS, model and OS version are set once here; only content and mobile change
        // later.
        feedback = new RequestFeedback();
        feedback.setAppVersion(App.getAppVersionName());
        feedback.setOs(App.getOS());
        feedback.setMobileModel(Build.MODEL);
        feedback.setOsVersion(Build.VERSION.RELEASE);
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setContent(Editable s) {
        String limit = getResources().getString(R.string.edit_content_limit);
        String content = s.toString();
        tvCount.setText(String.format(limit, content.length(), 200));
        feedback.setContent(content);
    }

    public void complete() {
        // The phone number is read only at submit time, not tracked on each keystroke.
        String phone = etPhone.getText().toString();
        feedback.setMobile(phone);
        // Content that StringUtils judges blank stops the submission with a toast before any
        // request is made.
        if (StringUtils.isBlank(feedback.getContent())) {
            ToastUtil.toast(getContext(), getString(R.string.me_feedback_need_content));
            return;
        }
        // A phone number is required only when getUser_2 returns null; otherwise it may be left
        // blank.
        if(App.getInstance().getUser_2()==null&& StringUtils.isBlank(phone)){
            ToastUtil.toast(getContext(),getString(R.string.me_feedback_need_phone));
            return;
        }
        presenter.complete(feedback);
    }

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
        ToastUtil.toast(getContext(), getString(R.string.me_feedback_success));
        // Closes the host activity once the server has accepted the feedback.
        getActivity().finish();
    }

    @Override
    public void showStatusFailure() {
        ToastUtil.toast(getContext(), getString(R.string.me_feedback_failure));
    }

    @Override
    public void showError(String info) {
        showToast(info);
    }

    @Override
    public void setPresenter(MeAdviceContract.Presenter presenter) {
        // Rejects a null presenter here rather than failing later in complete().
        this.presenter = Preconditions.checkNotNull(presenter);
    }

}
