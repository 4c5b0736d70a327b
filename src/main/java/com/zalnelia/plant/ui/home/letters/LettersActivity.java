/*
 * Hosts LettersFragment for one category. startActivity puts the category id in the extras under
 * CLASSIFY_ID. EInit reuses the fragment already in contentFrame, or adds a new one built from
 * those extras, and then creates a LettersPresenter for it. A new intent delivered to a running
 * instance only calls the fragment's EResetInit, which restarts its refresh.
 */
package com.zalnelia.plant.ui.home.letters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class LettersActivity extends BaseActivity {
    public static final String CLASSIFY_ID = "classify.id";
    public static final String LETTERS_ID = "letters";
    private LettersFragment letterFragment;

    public static void startActivity(Activity activity, String letterId) {
        Intent intent = new Intent(activity, LettersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CLASSIFY_ID, letterId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != letterFragment) {
            // The new intent's extras are not read here, so the fragment keeps its first classify
            // id.
            letterFragment.EResetInit();
        }
    }

    @Override
    public void EInit(Bundle bundle) {
        super.EInit(bundle);
        letterFragment = (LettersFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (null == letterFragment) {
            letterFragment = LettersFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), letterFragment, R.id.contentFrame);
        }
        // Created on every EInit, even when an existing fragment was found and reused.
        new LettersPresenter(letterFragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);//设置返回键图标
        setToolbarLeftStr(R.string.back);//后退
        setToolbarLine(View.GONE);//隐藏分割线
        setToolbarBackgroundResource(R.color.transparent);//设置toolbar底色
    }

    @Override
    public int getLayoutID() {
        return R.layout.classify_act;
    }
}
