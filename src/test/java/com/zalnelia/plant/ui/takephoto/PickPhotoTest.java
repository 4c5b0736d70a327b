package com.zalnelia.plant.ui.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import server.ApiServer;

/** Picking photos for a post with ImagePickerManager (Matisse): the publish grid's "+" cell. */
@RunWith(RobolectricTestRunner.class)
public class PickPhotoTest {

    @Before
    public void setUp() throws Exception {
        ApiServer server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        Photos.signIn(server);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private PublishActivity open(String... photos) {
        Intent intent = PublishActivity.getNewIntent(App.getInstance(), new ArrayList<>(Arrays.asList(photos)));
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    /** Taps a cell of the photo grid and answers the gallery the picker opens; gives that request. */
    private ShadowActivity.IntentForResult tapPlus(PublishActivity activity) {
        GridView grid = activity.findViewById(R.id.gv_content);
        int plus = grid.getAdapter().getCount() - 1;
        View cell = grid.getAdapter().getView(plus, null, grid);
        grid.performItemClick(cell, plus, 0);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Intent picked(boolean capture, String... paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths)));
        data.putExtra("is_capture", capture);
        return data;
    }

    private static String url(GridView grid, int position) {
        return ((ImageBean) grid.getAdapter().getItem(position)).getUrl();
    }

    @Test
    public void pickedPhotosJoinThePost() throws Exception {
        PublishActivity activity = open(Photos.jpeg("a"));
        ShadowActivity.IntentForResult gallery = tapPlus(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertTrue(gallery.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        String b = Photos.jpeg("b");
        String c = Photos.jpeg("c");
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked(false, b, c));

        GridView grid = activity.findViewById(R.id.gv_content);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(4, adapter.getCount()); // three photos and the "+" cell
        assertEquals(b, url(grid, 1));
        assertEquals(c, url(grid, 2));
    }

    @Test
    public void aCapturedPhotoGoesThroughTheFilterFirst() throws Exception {
        PublishActivity activity = open(Photos.jpeg("a"));
        ShadowActivity.IntentForResult gallery = tapPlus(activity);
        String captured = Photos.jpeg("captured");
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked(true, captured));

        ShadowActivity.IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(captured, filter.intent.getStringExtra(FilterActivity.KEY_URI));

        String filtered = Photos.jpeg("filtered");
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, new Intent().putExtra("key.uri", filtered));
        GridView grid = activity.findViewById(R.id.gv_content);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(filtered, url(grid, 1));
    }

    @Test
    public void aCancelledGalleryChangesNothing() throws Exception {
        PublishActivity activity = open(Photos.jpeg("a"));
        ShadowActivity.IntentForResult gallery = tapPlus(activity);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);

        GridView grid = activity.findViewById(R.id.gv_content);
        assertEquals(2, grid.getAdapter().getCount());
    }
}
