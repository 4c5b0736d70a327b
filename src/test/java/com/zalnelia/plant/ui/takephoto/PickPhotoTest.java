/*
 * Covers two ways into publishing: the main screen's "+" and the "+" cell at the end of
 * PublishActivity's photo grid. Both start a multi-select ACTION_GET_CONTENT request for a result.
 * The tests answer it with picked(), which fills Matisse's selection-path list and an "is_capture"
 * flag. With the flag false the paths go straight on, to PublishActivity or into the grid. With it
 * true, the one path first goes to FilterActivity, and the path that comes back as its "key.uri"
 * result is what gets used. setUp signs in "u1", because a signed-out main screen opens
 * LoginActivity instead.
 */
package com.zalnelia.plant.ui.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.main.MainActivity;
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

/** Starting a post with the main screen's "+" (ImagePickerManager, Matisse), and adding photos with the publish grid's "+" cell. */
@RunWith(RobolectricTestRunner.class)
public class PickPhotoTest {

    @Before
    public void setUp() {
        ApiServer server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        Photos.signIn(server);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The main screen's "+": gives the gallery request it opens. */
    private static ShadowActivity.IntentForResult tapAdd(MainActivity main) {
        // Idling the looper lets work posted by the click run before the started intent is read.
        main.findViewById(R.id.add_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next activity started for a result from main, so it must be read before
        // anything else is started.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void thePlusButtonStartsAPostWithThePickedPhotos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult gallery = tapAdd(main);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertTrue(gallery.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        String a = Photos.jpeg("a");
        String b = Photos.jpeg("b");
        // Answering through the original request intent lets the shadow match its request code, so
        // the activity treats this as the gallery's answer.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, picked(false, a, b));

        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // The picked paths are passed on as one list, in the order they were picked.
        assertEquals(Arrays.asList(a, b), publish.getStringArrayListExtra(PublishActivity.KEY_URIS));
    }

    @Test
    public void thePlusButtonSendsACapturedPhotoThroughTheFilterToPublish() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult gallery = tapAdd(main);
        String captured = Photos.jpeg("captured");
        // With is_capture true, the single path is handled as a camera shot.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, picked(true, captured));

        ShadowActivity.IntentForResult filter = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(captured, filter.intent.getStringExtra(FilterActivity.KEY_URI));
        String filtered = Photos.jpeg("filtered");
        // Answers the filter the way FilterActivity does, with the filtered path in "key.uri".
        shadowOf(main).receiveResult(filter.intent, Activity.RESULT_OK, new Intent().putExtra("key.uri", filtered));

        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // A single filtered photo is passed under KEY_URI rather than the KEY_URIS list.
        assertEquals(filtered, publish.getStringExtra(PublishActivity.KEY_URI));
    }

    @Test
    public void signedOutThePlusButtonAsksToSignInFirst() {
        // Clears the stored user so this test runs signed out; setUp signs in again before the
        // next test.
        App.getInstance().saveUser(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Nothing is started after the login screen, so no gallery request is made while signed
        // out.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private PublishActivity open(String... photos) {
        // getNewIntent takes an ArrayList, so the varargs are copied into one.
        Intent intent = PublishActivity.getNewIntent(App.getInstance(), new ArrayList<>(Arrays.asList(photos)));
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    /** Taps a cell of the photo grid and answers the gallery the picker opens; gives that request. */
    private ShadowActivity.IntentForResult tapPlus(PublishActivity activity) {
        GridView grid = activity.findViewById(R.id.gv_content);
        // The "+" cell is the adapter's last item: with n photos the count is n + 1, so with one
        // photo the "+" sits at position 1.
        int plus = grid.getAdapter().getCount() - 1;
        // The grid is never laid out, so the cell is built straight from the adapter;
        // performItemClick then reaches the grid's item click listener.
        View cell = grid.getAdapter().getView(plus, null, grid);
        grid.performItemClick(cell, plus, 0);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Intent picked(boolean capture, String... paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths)));
        // The activity that receives this result reads "is_capture" to decide whether the path
        // goes through the filter.
        data.putExtra("is_capture", capture);
        return data;
    }

    private static String url(GridView grid, int position) {
        // Grid items are ImageBeans, and for photos added here getUrl gives the local path.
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
        // New photos go after "a" and before the "+" cell, at positions 1 and 2.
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
        // The grid holds "a", the filtered photo and the "+" cell; the captured file is not added,
        // only the filter's output.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(filtered, url(grid, 1));
    }

    @Test
    public void aCancelledGalleryChangesNothing() throws Exception {
        PublishActivity activity = open(Photos.jpeg("a"));
        ShadowActivity.IntentForResult gallery = tapPlus(activity);
        // A cancelled result carries no data, so the grid keeps one photo plus the "+" cell.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);

        GridView grid = activity.findViewById(R.id.gv_content);
        assertEquals(2, grid.getAdapter().getCount());
    }
}
