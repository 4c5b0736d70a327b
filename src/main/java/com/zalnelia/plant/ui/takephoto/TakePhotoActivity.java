/*
 * Hosts the photo flow: static startActivity helpers pack the reveal point, photo type, publish
 * target and filter flag into extras and launch this screen for a result with REQUEST_PICTURE. On
 * creation the activity asks for the camera permission. Once it is granted, init adds a
 * TakePhotoFragment built from those same extras and attaches a TakePhotoPresenter to it; a denial
 * finishes the activity. When no user is logged in, onLogin opens the login screen and relaunches
 * this one after login.
 */
package com.zalnelia.plant.ui.takephoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;
import com.utils.StringUtils;

public class TakePhotoActivity extends BaseActivity {
    public static final String  KEY_PICTURE               = "key.uri";
    /**
     * Reveal start position, radius=width*0.2/2;
     */
    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    public static final String TAKEPHOTO_FILTER = "takephoto_filter";
    public static final String TAKEPHOTO_TYPE = "takephoto_type";
    public static final String PUBLISH_TYPE = "publish_type";
    public static final String PUBLISH_ID="id";
    /**
     * Message code that the fragment's handler uses to re-enable its shoot button.
     */
    public static final int HANDLER_UPDATE_SHOOT = 0;
    public static final int REQUEST_SELECT_PICTURE = 0x01;
    /**
     * Request code that every startActivity helper uses, so callers receive the result in
     * onActivityResult under this code.
     */
    public static final int REQUEST_PICTURE=0X04;
    /**
     * Equals the photo type for which the fragment opens publishing after filtering.
     */
    public static final int TO_PUBLISH=2;

    /**
     * Set in init only after the camera permission is granted, so it stays null until then and
     * onBackPressed falls through to the default behaviour.
     */
    private TakePhotoFragment fragment;

    //跳转到拍照界面
    public static void startActivity( Point revealStartPoint, Integer takePhotoType,boolean isFilter, Activity activity){
        // The intent is built with the activity's base context, but it is launched from the
        // activity itself so the result returns to it.
        Intent intent = buildIntent( revealStartPoint, takePhotoType,null,null,isFilter, activity.getBaseContext());
        activity.startActivityForResult(intent,REQUEST_PICTURE);

    }

    public static void startActivity( Point revealStartPoint,boolean isFilter, Fragment fragment){
        Intent intent = buildIntent( revealStartPoint, null,null,null,isFilter, fragment.getContext());
        fragment.startActivityForResult(intent,REQUEST_PICTURE);

    }

    public static void startActivity( Point revealStartPoint, Integer takePhotoType,String publishType,String publishId,boolean isFilter, Fragment fragment){
        Intent intent = buildIntent( revealStartPoint, takePhotoType,publishType,publishId,isFilter, fragment.getContext());
        fragment.startActivityForResult(intent,REQUEST_PICTURE);

    }

    public static void startActivity( Point revealStartPoint, Integer takePhotoType,Fragment fragment){
        Intent intent = buildIntent( revealStartPoint, takePhotoType,null,null,false, fragment.getContext());
        fragment.startActivityForResult(intent,REQUEST_PICTURE);

    }

    public static void startActivity( Point revealStartPoint,Fragment fragment){
        // Delegates with a null photo type, so no type extra is written and the fragment reads
        // type 0.
        startActivity(revealStartPoint,null,fragment);
    }

    private static Intent buildIntent(Point revealStartPoint, Integer takePhotoType,String publishType,String publishId, boolean isFilter, Context context){
        Intent intent = new Intent(context, TakePhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_REVEAL_START_LOCATION, revealStartPoint);
        // Optional values are written only when present; readers then fall back to defaults, such
        // as 0 for the photo type.
        if(takePhotoType != null)
            bundle.putInt(TAKEPHOTO_TYPE, takePhotoType);
        if(StringUtils.isNotBlank(publishType))
            bundle.putString(PUBLISH_TYPE, publishType);
        if(StringUtils.isNotBlank(publishId))
            bundle.putString(PUBLISH_ID, publishId);
        bundle.putBoolean(TAKEPHOTO_FILTER, isFilter);
        // Added as a separate extra; putExtras then merges the bundle entries into the same
        // extras.
        intent.putExtra("STATUSBAR_COLOS",0);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.takephoto_act;
    }

    @Override
    public boolean isNeedLogin() {
        // Login is required exactly when App has no user from getUser_2.
        return App.getInstance().getUser_2() == null;
    }

    @Override
    public void onLogin() {
        final Point point = getIntent().getParcelableExtra(ARG_REVEAL_START_LOCATION);
        // A missing type extra reads as 0.
        final int type=getIntent().getIntExtra(TAKEPHOTO_TYPE,0);
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                // The relaunch always passes filter true and drops any publish type or id from the
                // original launch.
                startActivity(point,type,true,TakePhotoActivity.this);
            }
        });
        LoginActivity.startActivity(this);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        CompositePermissionListener permissionlistener = new CompositePermissionListener(new CompositePermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                super.onPermissionGranted(response);
                init();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                super.onPermissionDenied(response);
                finish();
            }
        }, DialogOnDeniedPermissionListener.Builder
                .withContext(this)
                .withTitle(R.string.camera_permission_denied_dialog_title)
                .withMessage(R.string.camera_permission_denied_dialog_feedback)
                .withButtonText(android.R.string.ok)
                .withIcon(R.mipmap.ic_launcher)
                .build());
        // If Dexter is already handling a request, no new check is made, so neither init nor
        // finish runs from this call.
        if (Dexter.isRequestOngoing()) {
            return;
        }
        Dexter.checkPermission(permissionlistener, Manifest.permission.CAMERA);
    }

    public void init() {
        // The swipe-back gesture is turned off for this screen.
        mSwipeBackLayout.setEnableGesture(false);
        fragment = (TakePhotoFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment already in contentFrame, as after recreation, is reused; otherwise one is
        // created with the launch extras as its arguments, which is where it reads the reveal
        // point and flags.
        if (null == fragment) {
            fragment = TakePhotoFragment.newInstance(this.getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,R.id.contentFrame);
        }

        // No reference to the presenter is kept here; it is created against the fragment.
        new TakePhotoPresenter(fragment);
    }

    @Override
    public void onBackPressed() {
        // The fragment consumes the press while its content is shown and starts the hide animation
        // instead of leaving at once.
        if(fragment != null && fragment.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }
}
