/*
 * Covers the photo viewers against the post fixtures' server. PhotoPreviewActivity is checked for
 * paging over file-server images and closing on back. PhotoPreviewInfoActivity is checked for
 * showing an album photo with its post and saving it on long press, and for counting exactly one
 * browse of photo 22 however often it is paused. The browse count is read by searching each stored
 * post's children, and settle gives pending sends one second of real time to arrive.
 */
package com.zalnelia.plant.ui.other.photopreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoPagerAdapter;
import com.zalnelia.plant.ui.takephoto.articledetail.PostFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {
    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() {
        server = PostFixtures.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        App.getInstance().setCurrentActivity(host);
    }

    @After
    public void tearDown() {
        PostFixtures.stop();
    }

    private static void idle(int millis) {
        // This moves the main looper's clock forward and runs the tasks that fall due, such as
        // delayed animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pagesThroughImagesAndClosesOnBack() {
        ArrayList<ImageBean> images = new ArrayList<>();
        // Both keys are served by the fixtures' file server, so the viewer loads real image bytes.
        for (String key : new String[]{"post-2-balcony.png", "post-2-rose.png"}) {
            ImageBean image = new ImageBean();
            image.setUrl(server.fileUrl(key));
            images.add(image);
        }
        Point point = new Point();
        point.setX(100);
        point.setY(200);
        // The images, start index 1 and the point are passed in; index 1 means the viewer must
        // open on the second image.
        PhotoPreviewActivity.startActivity(host, images, 1, point);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), next.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, next).setup().get();
        // This lets the opening animation run so that the reveal view's visibility can be checked.
        idle(500);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_image);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_clipreveal).getVisibility());

        activity.onBackPressed();
        // Back finishes only after the closing animation, so the clock is advanced again before
        // checking.
        idle(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsAnAlbumPhotoWithItsPostAndSavesIt() throws Exception {
        // a comment message on an album photo opens it by id
        View from = new View(host);
        // The photo is opened by id "22", without handing the viewer any pages.
        PhotoPreviewInfoActivity.startActivity(host, from, "22");
        Intent next = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PhotoPreviewInfoActivity.class, next).setup().get();
        // The viewer becomes App's current activity, as host was in setUp.
        App.getInstance().setCurrentActivity(activity);

        TextView name = (TextView) activity.findViewById(R.id.tv_name);
        Async.until(() -> "绿手指".equals(name.getText().toString()));
        // The like count is shown in the text of the iv_like view.
        assertEquals("1", ((TextView) activity.findViewById(R.id.iv_like)).getText().toString());
        idle(500);

        // long press on the photo: the save menu, then the picture is written to a file
        View photo = activity.findViewById(R.id.pd_image);
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t, and the up event's time and the looper clock both
        // move on by 1000 ms, so the gesture is seen as a long press.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1000);
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        // The save menu is a dialog that the fixtures find by its label.
        Async.until(() -> PostFixtures.dialogShows("保存图片"));
        PostFixtures.dialogText("保存图片").performClick();

        Async.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
        // The toast text after its fixed prefix is the path of the saved file.
        String path = ShadowToast.getTextOfLatestToast().substring("图片已保存至".length());
        // A non-empty file shows the image bytes were written, not just a file created.
        assertTrue(new File(path).length() > 0);
    }

    /** The browse count of album photo 22, a child of its album post. */
    private int photo22Browses() {
        for (Object o : server.store().list("posts")) {
            JSONArray photos = ((JSONObject) o).getJSONArray("children");
            for (int i = 0; photos != null && i < photos.size(); i++) {
                if ("22".equals(photos.getJSONObject(i).getString("id"))) return photos.getJSONObject(i).getIntValue("browseNum");
            }
        }
        // Failing loudly here keeps a fixture change from turning into a silent wrong count.
        throw new AssertionError("no photo 22");
    }

    /** Waits a second for what a pause sent to reach the server. */
    private static void settle() {
        // This waits real wall-clock time, since the send after a pause is not on the main looper
        // that idle moves.
        long end = System.currentTimeMillis() + 1000;
        Async.until(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void eachLookAtAPhotoCountsOneBrowseHoweverOftenTheViewerPauses() {
        // opened by id (a message's photo): the detail read counts the look, the pause adds nothing
        int before = photo22Browses();
        PhotoPreviewInfoActivity.startActivity(host, new View(host), "22");
        ActivityController<PhotoPreviewInfoActivity> viewer =
                Robolectric.buildActivity(PhotoPreviewInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TextView name = (TextView) viewer.get().findViewById(R.id.tv_name);
        Async.until(() -> "绿手指".equals(name.getText().toString()));
        viewer.pause();
        settle();
        // Loading the detail counted the look once, and the pause added nothing.
        assertEquals(before + 1, photo22Browses());

        // handed its pages and opened at the first (an album): the viewer counts that page once
        ViewPager shown = (ViewPager) viewer.get().findViewById(R.id.vp_image);
        ArrayList<ArticleDetail> pages = new ArrayList<>();
        // The first page the viewer already loaded is reused as the album's only page.
        pages.add(((PhotoPreviewInfoPagerAdapter) shown.getAdapter()).getItem(0));
        // The pages are placed in App.articleDetails under key 1, which the next startActivity
        // call names along with position 0.
        App.getInstance().articleDetails.put(1, pages);
        PhotoPreviewInfoActivity.startActivity(host, new View(host), 1, 0);
        ActivityController<PhotoPreviewInfoActivity> album =
                Robolectric.buildActivity(PhotoPreviewInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        album.pause();
        // When the viewer is given pages it has no detail read to count the look, so the first
        // pause adds the one browse.
        Async.until(() -> photo22Browses() == before + 2);
        // More resume and pause cycles must not add to the count, which stays at before + 2.
        album.resume().pause().resume().pause();
        settle();
        assertEquals(before + 2, photo22Browses());
    }
}
