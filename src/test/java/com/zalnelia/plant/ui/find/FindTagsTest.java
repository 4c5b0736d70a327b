/*
 * Opens `FindTagsActivity` in browse mode and in publish mode against the seeded labels. Each
 * label group becomes one child of `ll_container`, with a title, a tag count and a grid of tags.
 * In browse mode, tapping a tag opens `LettersTagsActivity` with that tag's id. In publish mode,
 * tags with `userEnabled` false are left out, and tapping a tag finishes with `RESULT_OK` and the
 * picked `Tag`.
 */
package com.zalnelia.plant.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.ui.find.tags.FindTagsActivity;
import com.zalnelia.plant.ui.home.letters.tags.LettersTagsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FindTagsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        FindData.fixtures(server);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private static LinearLayout groups(Activity activity) {
        return (LinearLayout) activity.findViewById(R.id.ll_container);
    }

    /** The cell of a tag in a group's grid, as the grid lays it out. */
    private static View tag(Activity activity, int group, int index) {
        // `getView` builds a fresh cell for that index, without a recycled view and without the
        // grid being laid out; the tests click this cell directly.
        GridView grid = (GridView) groups(activity).getChildAt(group).findViewById(R.id.gv_content);
        return grid.getAdapter().getView(index, null, grid);
    }

    @Test
    public void allTagsOpenTheTagPage() {
        // Built from the page intent alone, with no host screen needed.
        Activity activity = Robolectric.buildActivity(FindTagsActivity.class,
                FindTagsActivity.getPageIntent(App.getInstance())).setup().get();
        // One child per label group: 多肉植物, 观叶植物 and 开花植物.
        Async.until(() -> groups(activity).getChildCount() == 3);
        View first = groups(activity).getChildAt(0);
        assertEquals("多肉植物", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The first group holds 多肉 and 仙人掌, hence "2个标签".
        assertEquals("2个标签", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());

        // Group 0, cell 1 is 仙人掌, whose id "1002" is handed to the tag page.
        View cell = tag(activity, 0, 1);
        assertEquals("仙人掌", ((TextView) cell).getText().toString());
        cell.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LettersTagsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra(LettersTagsActivity.CLASSIFY_ID));
    }

    @Test
    public void publishPicksATagAndHandsItBack() {
        // a tag users may not post under is left out of the publish list
        server.store().list("labels").getJSONObject(0).getJSONArray("tags").getJSONObject(1).put("userEnabled", false);
        // With 仙人掌 disabled, group 0 keeps only 多肉. Its count reads "1个标签" and cell 0 is 多肉, id
        // "1001".
        Activity activity = Robolectric.buildActivity(FindTagsActivity.class,
                FindTagsActivity.getPageIntentFromPub(App.getInstance())).setup().get();
        Async.until(() -> groups(activity).getChildCount() == 3);
        assertEquals("1个标签", ((TextView) groups(activity).getChildAt(0).findViewById(R.id.tv_num)).getText().toString());

        tag(activity, 0, 0).performClick();
        // Picking a tag in publish mode ends the screen at once; the result code and intent are
        // read from its shadow.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked tag comes back as a parcelable under `PUBLISH_TAG`.
        Tag picked = shadowOf(activity).getResultIntent().getParcelableExtra(FindTagsActivity.PUBLISH_TAG);
        assertEquals("1001", picked.getId());
        assertEquals("多肉", picked.getName());
    }
}
