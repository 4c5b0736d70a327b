/*
 * Opens the photo preview screen from any of several startActivity overloads. Each overload packs
 * either a list of ArticleDetail with a position, or an id, into the Intent, together with a Point
 * giving the tapped view's screen bounds. EInit reuses or creates a PhotoPreviewInfoFragment from
 * those extras and wires a new presenter to it, and Back is offered to the fragment before the
 * activity handles it.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.takephoto.Point;

import java.util.ArrayList;

public class PhotoPreviewInfoActivity extends BaseActivity {
    public static final String KEY_ID = "key.id";
    public static final String KEY_DETAIL = "key.detail";
    public static final String KEY_POINT = "key.point";
    public static final String KEY_INDEX = "key.index";
    public static final String KEY_HASHCODE = "key.hashcode";
    public static final String DETAIL_GONE = "detail.gone";

    private PhotoPreviewInfoFragment fragment;

    public static void startActivity(Context context, View v, ArrayList<ArticleDetail> data, int position) {
        Point point = buildPoint(v);
        startActivity(context, data, position, point);
    }

    /**
     * The int is stored under KEY_HASHCODE, and the detail list is null.
     */
    public static void startActivity(Context context, View v, int id, int position) {
        Intent intent = buildDetailIntent(context, null, position, buildPoint(v), id);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, ArrayList<ArticleDetail> data, int pos, Point point) {
        Intent intent = buildDetailIntent(context, data, pos, point, 0);
        context.startActivity(intent);
    }

    /**
     * Adds the DETAIL_GONE flag to the usual list-based Intent.
     */
    public static void startActivity(Context context, ArrayList<ArticleDetail> data, int pos, Point point, boolean detailGone) {
        Intent intent = buildDetailIntentWithGone(context, data, pos, point, detailGone);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, View v, String id) {
        Point point = buildPoint(v);
        Intent intent = buildIdIntent(context, id, point);
        context.startActivity(intent);
    }

    /**
     * x and y are the bottom-right corner, not the top-left. For a 50x40 view at screen position
     * (100, 200), x = 150, y = 240, width = 50 and height = 40.
     */
    private static Point buildPoint(View v) {
        Point point = new Point();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int width = v.getWidth();
        int height = v.getHeight();
        point.setX(location[0] + width);
        point.setY(location[1] + height);
        point.setWidth(width);
        point.setHeight(height);
        return point;
    }

    /**
     * The string id goes under KEY_ID; this Intent has no list and no index.
     */
    private static Intent buildIdIntent(Context context, String id, Point point) {
        Intent intent = new Intent(context, PhotoPreviewInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        bundle.putParcelable(KEY_POINT, point);
        intent.putExtra("STATUSBAR_COLOS", 0);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * List-based Intents always carry KEY_HASHCODE, with 0 when the caller gave no int id.
     */
    private static Intent buildDetailIntent(Context context, ArrayList<ArticleDetail> data, int pos, Point point, int id) {
        Intent intent = new Intent(context, PhotoPreviewInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_DETAIL, data);
        bundle.putInt(KEY_HASHCODE, id);
        bundle.putInt(KEY_INDEX, pos);
        bundle.putParcelable(KEY_POINT, point);
        intent.putExtra("STATUSBAR_COLOS", 0);
        intent.putExtras(bundle);
        return intent;
    }

    private static Intent buildDetailIntentWithGone(Context context, ArrayList<ArticleDetail> data, int pos, Point point, boolean gone) {
        Intent intent = buildDetailIntent(context, data, pos, point, 0);
        intent.putExtra(DETAIL_GONE, gone);
        return intent;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // After recreation, the fragment is found in contentFrame and reused, so a second fragment
        // is not added; only a first launch creates one from the Intent extras.
        fragment = (PhotoPreviewInfoFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = PhotoPreviewInfoFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // A new presenter is bound to the fragment on every EInit, including when the fragment was
        // reused.
        new PhotoPreviewInfoPresenter(fragment);
    }

    @Override
    public void onBackPressed() {
        // When the fragment reports that it handled Back, the activity stays open.
        if (fragment != null && fragment.onBackPressed()) {
            //do nothing
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.photopreview_act;
    }
}
