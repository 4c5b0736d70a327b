/*
 * Hosts the account-login fragment in the shared base layout and creates its presenter. Callers
 * open it either plainly or with a third-party union id and channel type. These travel as intent
 * extras into the fragment's arguments, where the fragment chooses between ordinary and
 * third-party login. EInit reuses a fragment already in the container or else adds a new one, then
 * always builds a fresh presenter that registers itself with that fragment.
 */
package com.zalnelia.plant.ui.login.zalnelia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class LoginZalneliaActivity extends BaseActivity {

    /**
     * Extra keys shared with LoginZalneliaFragment, which reads the same names back from its
     * arguments.
     */
    public static final String KEY_UNIONID = "UNIONID";
    public static final String KEY_CHANNELTYPE = "CHANNELTYPE";

    /**
     * Opens the screen with no extras, so the fragment finds no union id and uses ordinary login.
     */
    public static void startActivity(Context content) {
        Intent intent = new Intent(content, LoginZalneliaActivity.class);
        content.startActivity(intent);
    }


    public static void startActivity(Context content, String unionid, String channelType) {
        Intent intent = new Intent(content, LoginZalneliaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UNIONID, unionid);
        bundle.putString(KEY_CHANNELTYPE, channelType);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        //加载 toolbar 导航
        setToolbarLeft(R.mipmap.ic_back);
        //隐藏toolbar 底部线
        setToolbarLine(View.GONE);
    }


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        LoginZalneliaFragment loginZalneliaFragment = (LoginZalneliaFragment) getSupportFragmentManager().
                findFragmentById(R.id.contentFrame);
        // A fragment already in contentFrame, as when the activity is recreated, is kept rather
        // than added a second time; the presenter below is still created for it.
        if (loginZalneliaFragment == null) {
            loginZalneliaFragment =
                    LoginZalneliaFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), loginZalneliaFragment, R.id.contentFrame);
        }

        // Create the presenter
        new LoginZalneliaPresenter(loginZalneliaFragment);
    }
}
