/*
 * Robolectric tests for the plant-letter feature: the letter board with its latest and chosen
 * tabs, the template picker, the maker and text editor, and publishing and sharing a letter. Each
 * test starts a fresh ApiServer, points the app at it through the api.base.url system property and
 * seeds it through HomeData. Activities are never launched for real; each started intent is read
 * back with shadowOf(...).getNextStartedActivity() and used to build the next activity. Work that
 * waits on the server goes through Async.until, while queued UI work is run by idling the main
 * looper.
 */
package com.zalnelia.plant.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.home.letters.LettersActivity;
import com.zalnelia.plant.ui.home.letters.LettersPageFragment;
import com.zalnelia.plant.ui.home.letters.edittext.LettersEditActivity;
import com.zalnelia.plant.ui.home.letters.make.LettersMakeActivity;
import com.zalnelia.plant.ui.home.letters.select.LettersSelectActivity;
import com.zalnelia.plant.ui.home.letters.select.LettersSelectFragment;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LettersTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        // Set before any activity is built, because the assertions compare the screens against
        // this server's store.
        System.setProperty("api.base.url", server.baseUrl());
        HomeData.seed(server);
    }

    @After
    public void tearDown() {
        // Clears the user that some tests sign in, so the next test starts signed out.
        App.getInstance().saveUser(null);
        ApiServer.stop();
    }

    /**
     * LettersActivity.startActivity only fires an intent from the given activity; Robolectric
     * records it instead of opening it, so the intent is returned and the test builds the board
     * from it.
     */
    private static Intent board(Activity from) {
        LettersActivity.startActivity(from, "letters");
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Reaches the RecyclerView inside a page's pull-to-refresh wrapper; the page's view must
     * already exist, which is why callers check getView() for null first.
     */
    private static RecyclerView list(Fragment page) {
        return ((PullToRefreshRecyclerView) page.getView().findViewById(R.id.pull_refresh_recycler)).getRefreshableView();
    }

    @Test
    public void letterBoardShowsTheCategoryAndOneTabPerList() {
        Activity from = Robolectric.buildActivity(HomeData.HostActivity.class).setup().get();
        LettersActivity activity = Robolectric.buildActivity(LettersActivity.class, board(from)).setup().get();
        TextView title = activity.findViewById(R.id.title);
        Async.until(() -> "植物信笺".equals(title.getText().toString()));
        int letters = 0, chosenLetters = 0;
        Set<String> authors = new HashSet<>();
        // Expected values come from the seeded store: only posts whose source is LETTER count,
        // highlighted ones belong to the chosen tab, and distinct author uids give the header
        // count. For example, three letters by u1, u2 and u1 make the header read "2人参与创作".
        for (Object o : server.store().list("posts")) {
            JSONObject post = (JSONObject) o;
            if (!"LETTER".equals(post.getString("source"))) continue;
            letters++;
            if (post.getBooleanValue("highlight")) chosenLetters++;
            authors.add(post.getJSONObject("author").getString("uid"));
        }
        assertEquals(authors.size() + "人参与创作", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        ViewPager pages = activity.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("最新", pages.getAdapter().getPageTitle(0));
        assertEquals("精选", pages.getAdapter().getPageTitle(1));
        LettersPageFragment all = (LettersPageFragment) pages.getAdapter().instantiateItem(pages, 0);
        LettersPageFragment chosen = (LettersPageFragment) pages.getAdapter().instantiateItem(pages, 1);
        // Copies the counters into locals that never change, so the lambda below can capture them.
        int allCount = letters, chosenCount = chosenLetters;
        // Guards the seed data: with no chosen letters, or with every letter chosen, equal counts
        // could not show that the two tabs list different posts.
        assertTrue(chosenCount > 0 && chosenCount < allCount);
        Async.until(() -> all.getView() != null && list(all).getAdapter().getItemCount() == allCount
                && chosen.getView() != null && list(chosen).getAdapter().getItemCount() == chosenCount);

        // The add button must lead to the template picker.
        activity.findViewById(R.id.ib_add_letters).performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(LettersSelectActivity.class.getName(), select.getComponent().getClassName());
    }

    @Test
    public void writeALetterFromATemplateThenShareIt() throws Exception {
        // Signs in as u1 so that the published post can be checked for that author.
        App.getInstance().saveUser(HomeData.signedIn("u1"));
        // choose the first template
        LettersSelectActivity select = Robolectric.buildActivity(LettersSelectActivity.class).setup().get();
        ViewPager templates = select.findViewById(R.id.vp_image);
        assertEquals(3, templates.getAdapter().getCount());
        // Idling lets the pager lay out its pages, so getChildAt(0) exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        templates.getChildAt(0).performClick();
        Intent make = shadowOf(select).getNextStartedActivity();
        assertEquals(LettersMakeActivity.class.getName(), make.getComponent().getClassName());

        LettersMakeActivity maker = Robolectric.buildActivity(LettersMakeActivity.class, make).setup().get();
        Fragment page = maker.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // a photo picked in the gallery
        Intent picked = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo());
        picked.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        // Delivers a gallery result straight to the page fragment, with request code 23 and
        // Matisse's selection-path extra. The add hint tv_addtitle going GONE shows that the photo
        // was taken.
        page.onActivityResult(23, Activity.RESULT_OK, picked);
        assertEquals(View.GONE, maker.findViewById(R.id.tv_addtitle).getVisibility());

        // the text is written in the editor
        maker.findViewById(R.id.tv_title).performClick();
        Intent edit = shadowOf(maker).getNextStartedActivity();
        assertEquals(LettersEditActivity.class.getName(), edit.getComponent().getClassName());
        LettersEditActivity editor = Robolectric.buildActivity(LettersEditActivity.class, edit).setup().get();
        // With the first template, the editor hides the name row.
        assertEquals(View.GONE, editor.findViewById(R.id.ll_name).getVisibility());
        ((EditText) editor.findViewById(R.id.et_title)).setText("致绿萝");
        ((EditText) editor.findViewById(R.id.et_content)).setText("谢谢你陪我过冬");
        editor.findViewById(R.id.toolbar_right_btn).performClick();
        assertTrue(editor.isFinishing());
        // The editor's result is handed to the page by hand with request code 1, since the two
        // activities were built separately and nothing routes the result between them.
        page.onActivityResult(1, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("致绿萝", ((TextView) maker.findViewById(R.id.tv_title)).getText().toString());

        // publish: the letter is uploaded and becomes a post of the signed-in user
        int before = server.store().list("posts").size();
        maker.findViewById(R.id.toolbar_right_btn).performClick();
        Async.until(() -> server.store().list("posts").size() == before + 1);
        JSONObject letter = (JSONObject) server.store().list("posts").get(0);
        assertEquals("LETTER", letter.getString("source"));
        assertEquals("u1", letter.getJSONObject("author").getString("uid"));
        // The key of the letter's first image must resolve to a file stored by the server, which
        // shows that the photo was uploaded.
        assertNotNull(server.store().file(letter.getJSONArray("images").getJSONObject(0).getString("key")));

        // then the share sheet: sharing to WeChat closes the writer
        Async.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_weixin) != null);
        // The share sheet only counts once it is showing and contains the WeChat entry.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_weixin).performClick();
        // Closing the writer after sharing happens asynchronously, so the test waits for it.
        Async.until(maker::isFinishing);
    }

    @Test
    public void templateThreeEditsFromTheSignatureNotTheDate() {
        // The third page opens TYPE_THREE. In that template, tapping the date must not open the
        // editor, while tapping the signature does.
        App.getInstance().saveUser(HomeData.signedIn("u1"));
        LettersSelectActivity select = Robolectric.buildActivity(LettersSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) select.findViewById(R.id.vp_image)).getChildAt(2).performClick();
        Intent make = shadowOf(select).getNextStartedActivity();
        assertEquals(LettersMakeActivity.TYPE_THREE, make.getIntExtra(LettersMakeActivity.MAKE_TYPE, -1));
        LettersMakeActivity maker = Robolectric.buildActivity(LettersMakeActivity.class, make).setup().get();

        maker.findViewById(R.id.tv_time).performClick();
        // A null intent means that the tap on tv_time started nothing.
        assertNull(shadowOf(maker).getNextStartedActivity());
        // Runs any queued work from the first click before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        maker.findViewById(R.id.tv_name).performClick();
        Intent edit = shadowOf(maker).getNextStartedActivity();
        assertEquals(LettersEditActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void aTemplatePageRebuiltAfterTheTemplatesAreReadAgainOpensItsOwnTemplate() {
        // Feeding showLetters the same three images rebuilds the pages from recycled views. The
        // first page must still carry TYPE_ONE rather than a type left over from an earlier view.
        App.getInstance().saveUser(HomeData.signedIn("u1"));
        LettersSelectActivity select = Robolectric.buildActivity(LettersSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LettersSelectFragment picker = (LettersSelectFragment) select.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // the templates come again: every page is rebuilt from the recycled views
        picker.showLetters(Arrays.asList(R.mipmap.letters_one, R.mipmap.letters_two, R.mipmap.letters_three));
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) select.findViewById(R.id.vp_image)).getChildAt(0).performClick();
        Intent make = shadowOf(select).getNextStartedActivity();
        assertEquals(LettersMakeActivity.TYPE_ONE, make.getIntExtra(LettersMakeActivity.MAKE_TYPE, -1));
    }

    @Test
    public void aLetterWithoutAPhotoIsNotPublished() {
        App.getInstance().saveUser(HomeData.signedIn("u1"));
        // Builds the maker directly with TYPE_ONE and no photo, so publishing must stop at the
        // missing-image toast.
        Intent make = new Intent().putExtra(LettersMakeActivity.MAKE_TYPE, LettersMakeActivity.TYPE_ONE);
        LettersMakeActivity maker = Robolectric.buildActivity(LettersMakeActivity.class, make).setup().get();
        int before = server.store().list("posts").size();
        maker.findViewById(R.id.toolbar_right_btn).performClick();
        assertEquals("请添加一张图片", ShadowToast.getTextOfLatestToast());
        // Idling first makes sure that any queued upload would already have shown up in the store
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.store().list("posts").size());
    }

    /**
     * Writes a solid green 64×48 JPEG at quality 95 into the app's external cache directory and
     * returns its absolute path, the form the picked-photo extra carries.
     */
    private static String photo() throws Exception {
        File file = new File(App.getInstance().getExternalCacheDir(), "letter-photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(60, 140, 70));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }
}
