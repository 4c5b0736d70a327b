/*
 * Opens a list of users tied to one uid, with its title and list kind chosen by a text value from
 * the intent. The value and uid are copied into the fragment's arguments, an existing fragment is
 * reused, and a new presenter is attached to it. FOLLOWEE and FOLLOWER hold localized strings that
 * callers pass as the value and the fragment compares against.
 */
package com.zalnelia.plant.ui.me.attention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 关注界面
 */
public class MeAttentionActivity extends BaseActivity {

    public static final String VALUE = "value";
    public static final String UID = "uid";
    /**
     * Read from App resources when the class first initializes, so App.getInstance() must already
     * be set by then, and the text is fixed in the locale active at that moment.
     */
    public static final String FOLLOWEE = App.getInstance().getResources().getString(R.string.follow);
    public static final String FOLLOWER = App.getInstance().getResources().getString(R.string.followers_nosymbol);

    /**
     * The value serves both as the toolbar title and as the switch between followees and
     * followers.
     */
    public static void startAttentionFromMe(Activity activity, String value, String uid) {
        Intent intent = new Intent(activity, MeAttentionActivity.class);
        intent.putExtra(VALUE, value);
        intent.putExtra(UID, uid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        String value = getIntent().getStringExtra(VALUE);
        String uid = getIntent().getStringExtra(UID);
        MeAttentionFragment fragment = (MeAttentionFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = MeAttentionFragment.newInstance(value, uid);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        new MeAttentionPresenter(fragment);
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        // The same value becomes the title; passing FOLLOWEE titles the screen with that localized
        // text.
        setToolbarIntermediateStr(value);
    }
}
