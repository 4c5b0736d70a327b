/*
 * Hosts the user home screen: it builds or reuses a MeHomeFragment for the uid from the launching
 * intent and attaches a MeHomePresenter to it. It also routes media results. Paths read with
 * Matisse go to FilterActivity for a captured image, using only the first path, or straight to
 * PublishActivity with all picked paths. A result carrying "key.uri" opens PublishActivity with
 * that value.
 */
package com.zalnelia.plant.ui.me.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class MeHomeActivity extends BaseActivity {

    private MeHomeFragment homeFragment;
    /**
     * Intent extra name for the uid of the home being opened; startHomeFromHeader writes it and
     * EInit reads it.
     */
    public static final String KEY = "uid";
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 回家 header导航条
     */
    public static void startHomeFromHeader(Activity context, String id) {
        Intent intent = new Intent(context, MeHomeActivity.class);
        intent.putExtra(KEY, id);
        context.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // An existing fragment in contentFrame is reused, so a recreated activity keeps the
        // restored one instead of adding a second; uid is read from the intent only on the
        // new-fragment path.
        homeFragment = (MeHomeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        if (homeFragment == null) {
            uid = getIntent().getStringExtra(KEY);
            homeFragment = MeHomeFragment.newInstance(uid);
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), homeFragment, R.id.contentFrame);
        }
        // Create the presenter
        new MeHomePresenter(homeFragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back_circle);
        setToolbarRight(R.mipmap.ic_camera_circle);
        setToolbarRightStr(R.string.icon_shoot);
        setToolbarLine(View.GONE);
        // The camera button is fully configured but hidden here; if it is shown later, its click
        // goes to homeFragment.selectImage.
        setToolbarRightVisbility(View.GONE);
        setToolbarBackgroundResource(R.color.transparent);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                homeFragment.selectImage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a returned Intent there is nothing to read, so every branch below is skipped.
        if (null == data) return;
        // The boolean "is_capture" extra, default false, picks between the filter screen and
        // publishing directly.
        if (requestCode == 23) {
            if (data.getBooleanExtra("is_capture", false)) {
                // 跳转滤镜界面，多张时取第一张
                List<String> selectedMedia = Matisse.obtainPathResult(data);
                FilterActivity.startActivity(this, selectedMedia.get(0));
            } else {
                // Here every picked path is passed on, not just the first.
                ArrayList<String> selectedMedia = (ArrayList<String>) Matisse.obtainPathResult(data);
                Intent intent = PublishActivity.getNewIntent(this, selectedMedia);
                startActivity(intent);
            }
        }
        // This check runs independently of the one above; the last two PublishActivity arguments
        // are passed as null.
        if (requestCode == 666) {
            //滤镜返回的图片地址
            PublishActivity.startActivity(this, data.getStringExtra("key.uri"),null,null);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act_rl;
    }
}
