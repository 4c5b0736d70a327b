/*
 * Tests the edit screen for one photo of a post, reached by tapping the first photo in the publish
 * grid. editFirst builds PublishActivity from photo paths, taps grid item 0 and builds
 * EditImageActivity from the Intent that tap started. It also stores publish and grid, which photo
 * reads afterwards, so photo must come after editFirst. Tests then pick a sheet button or open
 * EditCharActivity, and check the grid's adapter, toasts and text fields. In each count checked,
 * the grid holds one more item than there are photos: two photos give 3 and one gives 2.
 */
package com.zalnelia.plant.ui.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.ui.takephoto.edit.EditCharActivity;
import com.zalnelia.plant.ui.takephoto.edit.EditImageActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.ApiServer;

/** Editing one photo of a post (replace, delete, description) from the publish grid. */
@RunWith(RobolectricTestRunner.class)
public class EditImageTest {
    /**
     * Set by editFirst; both outlive the edit screen so the grid can be checked after it finishes.
     */
    private PublishActivity publish;
    private GridView grid;

    @Before
    public void setUp() {
        ApiServer server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // Photos.signIn is given the started server, and runs after api.base.url points at it.
        Photos.signIn(server);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** Opens the publish screen with these photos and taps the first one; gives the edit screen. */
    private EditImageActivity editFirst(String... photos) {
        Intent intent = PublishActivity.getNewIntent(App.getInstance(), new ArrayList<>(Arrays.asList(photos)));
        publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        grid = publish.findViewById(R.id.gv_content);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The tap must start EditImageActivity; its Intent is then used to build that screen, so
        // it carries the publish screen's extras.
        Intent edit = shadowOf(publish).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
    }

    private ImageBean photo(int position) {
        // Positions are adapter positions, so 0 is the first photo in the grid.
        return (ImageBean) grid.getAdapter().getItem(position);
    }

    private static void choose(EditImageActivity edit, int button) {
        // The edit icon opens a sheet; idling lets it show before the latest dialog is read, and
        // the chosen button is clicked with no further idle.
        edit.findViewById(R.id.iv_editimage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
    }

    @Test
    public void aReplacedPhotoTakesItsPlaceInThePost() throws Exception {
        String a = Photos.jpeg("a");
        EditImageActivity edit = editFirst(a, Photos.jpeg("b"));
        choose(edit, R.id.bt_one);
        // Replacing asks for content through an activity started for result, which the test
        // answers itself.
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        String c = Photos.jpeg("c");
        // The picked path is returned under Matisse's selection path extra, as a list of one.
        Intent picked = new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(c)));
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, picked);

        // The toolbar's right button commits the edit back to the publish screen and finishes.
        edit.findViewById(R.id.toolbar_right_btn).performClick();

        assertTrue(edit.isFinishing());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(c, photo(0).getUrl());
        assertNull(photo(0).getKey());
    }

    @Test
    public void aDeletedPhotoLeavesThePost() throws Exception {
        String b = Photos.jpeg("b");
        EditImageActivity edit = editFirst(Photos.jpeg("a"), b);
        // bt_two deletes at once: no confirm step or commit tap follows, and the screen is already
        // finishing.
        choose(edit, R.id.bt_two);

        assertTrue(edit.isFinishing());
        assertEquals(2, grid.getAdapter().getCount());
        // With a removed, b moves up to position 0.
        assertEquals(b, photo(0).getUrl());
    }

    @Test
    public void theOnlyPhotoCannotBeDeleted() throws Exception {
        EditImageActivity edit = editFirst(Photos.jpeg("a"));
        choose(edit, R.id.bt_two);

        // Deleting the only photo is refused with a toast, and the grid keeps its count of 2.
        assertEquals("至少要保留一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void aDescriptionWrittenForThePhotoStaysWithIt() throws Exception {
        EditImageActivity edit = editFirst(Photos.jpeg("a"), Photos.jpeg("b"));
        edit.findViewById(R.id.ll_imagechar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping ll_imagechar starts EditCharActivity, which is built here from that Intent.
        Intent write = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditCharActivity.class.getName(), write.getComponent().getClassName());
        EditCharActivity editChar = Robolectric.buildActivity(EditCharActivity.class, write).setup().get();
        assertEquals("编辑描述", ((TextView) editChar.findViewById(R.id.toolbar_intermediate_tv)).getText().toString());

        ((EditText) editChar.findViewById(R.id.et_content)).setText("清晨的第一片新叶");
        // The counter shows length over 200: 清晨的第一片新叶 has 8 characters, so it reads 8/200.
        assertEquals("8/200", ((TextView) editChar.findViewById(R.id.tv_count)).getText().toString());
        editChar.findViewById(R.id.toolbar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editChar.isFinishing());
        // Finishing EditCharActivity hands the text back to the edit screen, which shows it; it
        // reaches photo 0 only once the edit screen's toolbar button commits.
        assertEquals("清晨的第一片新叶", ((TextView) edit.findViewById(R.id.tv_imagechar_value)).getText().toString());
        edit.findViewById(R.id.toolbar_right_btn).performClick();
        assertEquals("清晨的第一片新叶", photo(0).getContent());
    }

    @Test
    public void aDescriptionCanBeCleared() throws Exception {
        EditImageActivity edit = editFirst(Photos.jpeg("a"));
        // A description is written and then replaced by an empty one, so clearing must overwrite
        // the earlier text rather than keep it.
        for (String description : new String[]{"清晨的第一片新叶", ""}) {
            edit.findViewById(R.id.ll_imagechar).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            EditCharActivity editChar = Robolectric.buildActivity(EditCharActivity.class,
                    shadowOf(edit).getNextStartedActivity()).setup().get();
            ((EditText) editChar.findViewById(R.id.et_content)).setText(description);
            editChar.findViewById(R.id.toolbar_right_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("", ((TextView) edit.findViewById(R.id.tv_imagechar_value)).getText().toString());
        edit.findViewById(R.id.toolbar_right_btn).performClick();
        assertEquals("", photo(0).getContent());
    }

    @Test
    public void aDescriptionLongerThanTheLimitIsCut() throws Exception {
        EditImageActivity edit = editFirst(Photos.jpeg("a"));
        edit.findViewById(R.id.ll_imagechar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditCharActivity editChar = Robolectric.buildActivity(EditCharActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();

        EditText text = editChar.findViewById(R.id.et_content);
        StringBuilder longText = new StringBuilder();
        // 250 characters go in; the field keeps 200 and the counter reads 200/200.
        for (int i = 0; i < 250; i++) longText.append('叶');
        text.setText(longText);

        assertEquals(200, text.getText().length());
        assertEquals("200/200", ((TextView) editChar.findViewById(R.id.tv_count)).getText().toString());
    }
}
