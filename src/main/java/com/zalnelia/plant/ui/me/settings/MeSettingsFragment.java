/*
 * Settings menu. Five rows each open another screen through one switch on the clicked view's id.
 * The logout button clears the saved user, posts ExitAccountEvent on the default EventBus, and
 * closes the host activity.
 */
package com.zalnelia.plant.ui.me.settings;

import android.view.View;

import butterknife.OnClick;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.data.eventbus.ExitAccountEvent;
import com.zalnelia.plant.ui.me.about.MeAboutActivity;
import com.zalnelia.plant.ui.me.address.MeAddressActivity;
import com.zalnelia.plant.ui.me.advice.MeAdviceActivity;
import com.zalnelia.plant.ui.me.invoice.MeInvoiceActivity;
import com.zalnelia.plant.ui.me.messagesetting.MessageSettingActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：消息设置、地址管理、发票管理、意见反馈、关于我们，以及退出登录
 */
public class MeSettingsFragment extends BaseFragment {

    public static MeSettingsFragment newInstance() {
        return new MeSettingsFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_settings_frag;
    }

    @OnClick({R.id.v_message_setting, R.id.v_address, R.id.v_invoice, R.id.v_advice, R.id.v_about})
    public void onItemClick(View view) {
        // Any id not listed below does nothing; the binding sends only these five rows here.
        switch (view.getId()) {
            case R.id.v_message_setting:
                // This row uses startActivity with an intent built from getContext, while the
                // other four pass the host activity to their own starters.
                startActivity(MessageSettingActivity.getIntent(getContext()));
                break;
            case R.id.v_address:
                MeAddressActivity.startAddressFromSetting(getActivity());
                break;
            case R.id.v_invoice:
                MeInvoiceActivity.startInvoiceFromSetting(getActivity());
                break;
            case R.id.v_advice:
                MeAdviceActivity.startAdviceFromSetting(getActivity());
                break;
            case R.id.v_about:
                MeAboutActivity.startAboutFromSetting(getActivity());
                break;
        }
    }

    /**
     * 退出登录：清除本地用户，主界面收到 ExitAccountEvent 后回到首页
     */
    @OnClick(R.id.bt_logout)
    public void logout() {
        // The user is cleared before the event is posted, so subscribers that react to it already
        // see no saved user.
        App.getInstance().saveUser(null);
        EventBus.getDefault().post(new ExitAccountEvent());
        // Closes only the settings activity; what the app shows next depends on the subscribers of
        // ExitAccountEvent.
        getActivity().finish();
    }
}
