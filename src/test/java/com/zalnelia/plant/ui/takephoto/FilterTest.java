/*
 * Drives FilterActivity under Robolectric with the path of a one-colour 64x48 JPEG as its extra.
 * Each test waits until the GPUImageView's inner ImageView holds a drawable. It then taps a cell
 * in the filter strip and the toolbar's right button. The "key.uri" extra of the result intent is
 * read back as a file path and decoded. That checks both that a file of the input's size was
 * written and that different filters change its middle pixel. The last test passes a path with no
 * file behind it and checks that the screen stays open.
 */
package com.zalnelia.plant.ui.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Filtering a photo: pick a tone curve in the strip, then "下一步" saves the picture and hands its path back. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * setup() takes the activity through create, start and resume before any view is touched; the
     * uri is a plain file path, not a content URI.
     */
    private FilterActivity open(String uri) {
        Intent intent = new Intent(App.getInstance(), FilterActivity.class).putExtra(FilterActivity.KEY_URI, uri);
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    private static boolean showsPicture(FilterActivity activity) {
        GPUImageView preview = activity.findViewById(R.id.gpuimage);
        // The picture counts as loaded once the GPUImageView's child 0, taken as an ImageView,
        // holds a drawable.
        return ((ImageView) preview.getChildAt(0)).getDrawable() != null;
    }

    @Test
    public void theFilteredPictureIsSavedAndHandedBack() throws Exception {
        FilterActivity activity = open(Photos.jpeg("photo"));
        // The picture loads asynchronously, so this polls before touching the strip; a click made
        // earlier would act on a preview with no picture.
        Async.until(() -> showsPicture(activity));

        // The strip is the first child of the horizontal list, and its children are the filter
        // cells.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hlist_view)).getChildAt(0);
        // Eleven cells means the indexes used here and in the test below (7, 2 and 9) are all in
        // range.
        assertEquals(11, strip.getChildCount());
        strip.getChildAt(7).performClick(); // 暖心
        // Drains the main looper so that work posted by the click runs before saving starts.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.toolbar_right_btn).performClick();
        // Saving ends by finishing the activity, so waiting on isFinishing makes sure the result
        // is set before it is read.
        Async.until(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String saved = shadowOf(activity).getResultIntent().getStringExtra("key.uri");
        assertTrue(new File(saved).isFile());
        Bitmap picture = BitmapFactory.decodeFile(saved);
        assertNotNull(picture);
        // 64x48 is the size Photos.jpeg writes, so the saved picture keeps the input's dimensions.
        assertEquals(64, picture.getWidth());
        assertEquals(48, picture.getHeight());
    }

    /** Picks the strip's filter at this index, saves, and gives the saved picture's middle pixel. */
    private int savedPixel(String photo, int filter) {
        // Each call opens a fresh activity, so the filter picks in the test below share no state.
        FilterActivity activity = open(photo);
        Async.until(() -> showsPicture(activity));
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.hlist_view)).getChildAt(0)).getChildAt(filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.toolbar_right_btn).performClick();
        Async.until(activity::isFinishing);
        // (32, 24) is the middle of a 64x48 picture; the input is filled with one colour, so this
        // pixel stands for the whole image.
        return BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("key.uri")).getPixel(32, 24);
    }

    @Test
    public void filtersGivePicturesUnlikeTheOriginalAndEachOther() throws Exception {
        String photo = Photos.jpeg("photo");
        // The baseline is decoded from the input file itself, so it already includes the source's
        // JPEG round trip.
        int original = BitmapFactory.decodeFile(photo).getPixel(32, 24);
        int warm = savedPixel(photo, 7); // 暖心
        int blue = savedPixel(photo, 2); // 淡蓝
        int korean = savedPixel(photo, 9); // 韩系
        assertNotEquals(original, warm);
        assertNotEquals(original, blue);
        assertNotEquals(original, korean);
        // Only warm and blue are compared with each other; korean is checked against the original
        // alone.
        assertNotEquals(warm, blue);
    }

    @Test
    public void nothingIsSavedBeforeThePictureLoads() {
        // No file is written at this path, so the picture never loads.
        FilterActivity activity = open(new File(App.getInstance().getCacheDir(), "missing.jpg").getPath());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.toolbar_right_btn).performClick();
        // After the looper is idle the activity is still open: with no picture shown, the save
        // button has no effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
    }
}
