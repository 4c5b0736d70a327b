package com.zalnelia.plant.ui.home.letters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * The letter board of one category: a header over tabbed letter lists.
 */
public class LettersActivity extends BaseActivity {
    public static final String CLASSIFY_ID = "classify.id";
    private LettersFragment letterFragment;

    /**
     * The letter id is stored under CLASSIFY_ID, which the fragment and its pages read.
     */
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
        return R.layout.base_act_rl;
    }
}
