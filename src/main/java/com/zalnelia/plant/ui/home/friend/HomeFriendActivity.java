/*
 * Activity that hosts the friend list. It reuses the HomeFriendFragment already in contentFrame,
 * or adds a new one. It then attaches a HomeFriendPresenter to that fragment and sets the
 * toolbar's back icon, back label and title.
 */
package com.zalnelia.plant.ui.home.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class HomeFriendActivity extends BaseActivity {
    /**
     * Starts this screen from the given activity with a plain explicit intent.
     */
    public static void startFriendFromHome(Activity act){
        act.startActivity(new Intent(act,HomeFriendActivity.class));
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // Looking the fragment up first avoids adding a second copy when the activity is recreated
        // with its fragments restored.
        HomeFriendFragment fragment = (HomeFriendFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if(fragment == null){
            fragment = HomeFriendFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.contentFrame);
        }

        // The presenter is not stored here; its constructor hands it to the fragment through
        // setPresenter, which keeps it referenced.
        new HomeFriendPresenter(fragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.home_friend));
    }
}
