/*
 * Exercises BaseActivity through two minimal subclasses built with Robolectric: one that only sets
 * a layout and toolbar texts, and one that requires login whenever App holds no user. The tests
 * check that the toolbar's middle, left and right controls show and act as set. They also check
 * that a screen needing login calls onLogin and finishes during create, and that App tracks the
 * current screen and can finish all open screens at once.
 */
package com.zalnelia.plant.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class PlainActivity extends BaseActivity {
        @Override
        public int getLayoutID() {
            return R.layout.base_act;
        }

        @Override
        public void initActionBar() {
            // The base toolbar setup runs first, and the left and middle texts are then set on top
            // of it.
            super.initActionBar();
            setToolbarLeftStr(R.string.cancel);
            setToolbarIntermediateStr("标题");
        }
    }

    public static class LoginOnlyActivity extends PlainActivity {
        boolean loginAsked;

        /**
         * Login is needed exactly when App holds no saved user; the test below expects this to be
         * true, so it relies on no user being saved.
         */
        @Override
        public boolean isNeedLogin() {
            return App.getInstance().getUser_2() == null;
        }

        @Override
        public void onLogin() {
            loginAsked = true;
        }
    }

    @Test
    public void toolbarShowsItsTextsAndItsLeftButtonGoesBack() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // setup() runs the lifecycle through resume, after which App must report this activity as
        // the current one.
        assertSame(activity, App.getInstance().getCurrentActivity());
        assertEquals("标题", ((TextView) activity.findViewById(R.id.toolbar_intermediate_tv)).getText().toString());

        final boolean[] clicked = {false};
        activity.setToolbarRightStr(R.string.delete);
        activity.setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        View right = activity.findViewById(R.id.toolbar_right_btn);
        assertEquals(View.VISIBLE, right.getVisibility());
        // Once a text is set, the right button is visible, and a click runs the listener installed
        // after it.
        right.performClick();
        assertTrue(clicked[0]);

        TextView left = (TextView) activity.findViewById(R.id.toolbar_left_btn);
        assertEquals("取消", left.getText().toString());
        // The left button's default action finishes the activity, as going back would.
        left.performClick();
        assertTrue(activity.isFinished());
    }

    @Test
    public void aScreenThatNeedsLoginAsksForItAndCloses() {
        // Only create() is run: the login check happens there, and the activity is already
        // finishing before it reaches start or resume.
        LoginOnlyActivity activity = Robolectric.buildActivity(LoginOnlyActivity.class).create().get();
        assertTrue(activity.loginAsked);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitClosesEveryOpenScreen() {
        PlainActivity first = Robolectric.buildActivity(PlainActivity.class).setup().get();
        PlainActivity second = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // exit() must finish each open screen, including first, which is no longer the current
        // one.
        App.getInstance().exit();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
