/*
 * Hosts the login fragment and its presenter, and completes the login flow. endActivity saves the
 * user, posts a login event, registers the device with the push service under an alias and tags,
 * and relaunches this activity. When onNewIntent finds a saved user, it closes the screen and runs
 * the static callback. Callers set the callback before the screen opens, and it is cleared when
 * the activity is finishing.
 */
package com.zalnelia.plant.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.eventbus.LoginEvent;
import com.zalnelia.plant.data.login.User;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    /**
     * Static so a caller can set it before the activity exists; every instance shares it.
     */
    private static ELoginOnCallBack callBackListener;

    // 已登陆的进入该activity，直接关闭
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }


    public static void endActivity(Activity activity, User user) {
        App.getInstance().saveUser(user);
        // When this relaunch reaches the existing instance through onNewIntent, the user saved
        // above is found there and the screen closes.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        EventBus.getDefault().post(new LoginEvent());

        // 登陆成功后，设置极光推送别名
        Set<String> sets = new HashSet<>();
        // The alias is the device id with every hyphen replaced by an underscore; for example
        // "ab-12" becomes "ab_12".
        String device_id = App.getDeviceId_2().replace("-", "_");

        // The tags are the user's id plus a fixed tag; the set keeps one copy if both are equal.
        sets.add(user.getUid());
        sets.add("plant_pro");
        // The null callback means the result of the alias and tag registration is not observed
        // here.
        JPushInterface.setAliasAndTags(activity, device_id, sets,null);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // 已登录时关闭页面，并执行回调
        if (isNeedLogin()) {
            finish();
            if (getCallBackListener() != null) {
                getCallBackListener().onCallBack();
            }
        }

    }

    @Override
    public boolean isNeedLogin() {
        // Returns true when a user is saved, despite the method's name.
        return App.getInstance().getUser_2() != null;
    }

    /**
     * The listener is static; it is dropped when the login screen closes, used or not.
     */
    public static void setCallBackListener(ELoginOnCallBack callBackListener) {
        LoginActivity.callBackListener = callBackListener;
    }

    public static ELoginOnCallBack getCallBackListener() {
        return callBackListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is destroyed for recreation, such as on rotation,
        // so the callback survives that and is dropped only when the screen really closes.
        if (isFinishing()) callBackListener = null;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After recreation the fragment manager restores the earlier fragment into contentFrame,
        // so a new one is added only when none is found.
        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), loginFragment, R.id.contentFrame);
        }

        // Not stored here; a presenter is made on every EInit, so a restored fragment also gets
        // one.
        new LoginPresenter(loginFragment);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();

        setToolbarLeft(R.mipmap.ic_back_cancle);
        setToolbarLine(View.GONE);
    }
}
