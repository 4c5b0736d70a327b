/*
 * Hosts the publish screen. It carries the caller's image URI or URIs, source type and id into a
 * PublishFragment as arguments, links a PublishPresenter to it and maps the toolbar buttons onto
 * fragment actions. Callers either start it with one image through startActivity or build an
 * intent with a list through getNewIntent. A later intent delivered to onNewIntent appends its
 * list to the fragment's images.
 */
package com.zalnelia.plant.ui.takephoto.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class PublishActivity extends BaseActivity {

    public static final String KEY_URI = "image.uri";
    public static final String KEY_URIS = "image.uris";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";


    private PublishFragment fragment;

    /**
     * Puts the single image under KEY_URI, which PublishFragment turns into the first grid entry.
     */
    public static void startActivity(Activity activity, String uri, String type, String id) {
        Intent intent = new Intent(activity, PublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URI, uri);
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_ID, id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static Intent getNewIntent(Context mContext, ArrayList<String> uris) {
        return getNewIntent(mContext, uris, null, null);
    }

    /**
     * type and id may be null; the fragment uses id as a category only when type is "TOPIC".
     */
    public static Intent getNewIntent(Context mContext, ArrayList<String> uris, String type, String id) {
        Intent intent = new Intent(mContext, PublishActivity.class);
        intent.putExtra(KEY_URIS, uris);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Only the KEY_URIS list is read from the new intent, and fragment must already be set by
        // EInit.
        fragment.addImages(intent.getStringArrayListExtra(KEY_URIS));
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Reuses a fragment the manager already holds, so the images and text in it are not
        // replaced by a fresh instance.
        fragment = (PublishFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = PublishFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // The presenter's constructor calls fragment.setPresenter, so the fragment holds the only
        // lasting reference to it.
        PublishPresenter publishPresenter = new PublishPresenter(fragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeftStr(R.string.cancel);
        setToolbarRightStr(R.string.publish);
        setToolbarRightVisbility(View.VISIBLE);
        // The right button stays wired to publish, even after a failure relabels it as retry.
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                fragment.publish();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
