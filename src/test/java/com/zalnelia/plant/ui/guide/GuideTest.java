/*
 * Checks that the guide shows three pages, that the go button appears only on the last page and
 * hides again on leaving it, and that tapping go opens the main screen and finishes the guide.
 */
package com.zalnelia.plant.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void threePagesThenTheGoButtonOpensTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewpager);
        View go = guide.findViewById(R.id.bt_go);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, go.getVisibility());

        pages.setCurrentItem(1);
        // Idling the main looper runs the page-change work before the button's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, go.getVisibility());
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, go.getVisibility());
        // Moving back from the last page hides the button again.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, go.getVisibility());
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        go.performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
