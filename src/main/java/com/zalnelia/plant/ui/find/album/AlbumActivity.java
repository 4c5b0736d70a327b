/*
 * Hosts the album screen by showing AlbumFragment in the base layout's content frame and wiring an
 * AlbumPresenter to it. When the system recreates the activity, the fragment already in the frame
 * is reused instead of adding a second one. A fresh presenter is attached either way, because
 * AlbumFragment.EInit calls presenter.loadTabs.
 */
package com.zalnelia.plant.ui.find.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class AlbumActivity extends BaseActivity {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        setSwipeBackEnable(false);
        AlbumFragment albumFragment = (AlbumFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (albumFragment == null) {
            albumFragment = AlbumFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), albumFragment, R.id.contentFrame);
        }
        // The constructor calls setPresenter on the fragment, so this activity keeps no reference
        // to the presenter.
        new AlbumPresenter(albumFragment);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(R.string.gallery);
    }
}
