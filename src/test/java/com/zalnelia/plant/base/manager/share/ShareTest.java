/*
 * Drives the share dialog from three places and checks what each share produces: a post's detail
 * screen, the app itself, and a shop item. Results are read either from the "shares" list in the
 * fake server's store or from the `Platform.lastShared` hook. `setUp` keeps a live `MainActivity`,
 * because that screen reports finished shares, and `tearDown` destroys it before stopping the
 * server. Dialogs, loads and server writes all arrive asynchronously, so every check waits with
 * `Async.until` first.
 */
package com.zalnelia.plant.base.manager.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.shopping.ShoppingCommodityDetails;
import com.zalnelia.plant.ui.main.MainActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.PostFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import server.ApiServer;

/** A finished share is reported to the server by the main screen (MainFragment, POST common/share). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Started by `PostFixtures.start()`; its store's "shares" list is where each reported share
     * shows up for the assertions.
     */
    private ApiServer server;
    private ActivityController<MainActivity> mainController;
    private Activity main;

    @Before
    public void setUp() {
        server = PostFixtures.start();
        // `setup()` takes the main screen through create, start and resume. The controller is kept
        // so `tearDown` can drive the same instance to destroyed.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    @After
    public void tearDown() {
        // the main screen stops listening for finished shares
        mainController.pause().stop().destroy();
        // The server goes down only after the screen that posts to it is destroyed.
        PostFixtures.stop();
    }

    @Test
    public void sharesAPostToWeChat() {
        // Under Robolectric this only records the intent. Passing that intent to `buildActivity`
        // gives the detail screen the post id "3" it was started with.
        ArticleDetailActivity.startingActivity(main, "3");
        final Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The share button is pressed only once the title's container is visible, that is, once
        // the post has loaded and been shown.
        Async.until(() -> ((View) detail.findViewById(R.id.tv_title).getParent()).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.iv_right).performClick();
        // The dialog's entries appear asynchronously, so the click waits for the "微信" text to
        // exist.
        Async.until(() -> PostFixtures.dialogShows("微信"));
        PostFixtures.dialogText("微信").performClick();

        // The report reaches the store asynchronously; the first record is then checked field by
        // field.
        Async.until(() -> !server.store().list("shares").isEmpty());
        JSONObject share = server.store().list("shares").getJSONObject(0);
        assertEquals("3", share.getString("sharedId"));
        // A post share is typed "UPLOAD", while the app share in `sharesTheApp` is typed "APP".
        assertEquals("UPLOAD", share.getString("sharedType"));
        // The `os` value is upper-cased before comparing, so its case on the wire does not matter.
        assertEquals("ANDROID", share.getString("os").toUpperCase());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheApp() {
        ShareManager.getInstance()
                .buildAttribute(new ShareAttribute())
                .buildShareContent(ShareContentFactory.factoryApp())
                .show();
        Async.until(() -> PostFixtures.dialogShows("朋友圈"));
        PostFixtures.dialogText("朋友圈").performClick();

        Async.until(() -> !server.store().list("shares").isEmpty());
        assertEquals("APP", server.store().list("shares").getJSONObject(0).getString("sharedType"));
    }

    @Test
    public void aLongGoodsTextSharedToWeiboKeepsItsLink() {
        ShoppingCommodityDetails goods = new ShoppingCommodityDetails();
        goods.setId("1001");
        goods.setTitle("绿萝");
        // `new char[200]` holds 200 '\0' characters and the replace turns each into '叶'. This
        // gives a subtitle far longer than the 140 characters the Weibo text is allowed.
        goods.setSubTitle(new String(new char[200]).replace('\0', '叶'));
        goods.setShareUrl("http://m.example.com/goods/1001");
        ShareManager.getInstance()
                .buildAttribute(new ShareAttribute())
                .buildShareContent(ShareContentFactory.factoryShopGoods(goods))
                .show();
        Async.until(() -> PostFixtures.dialogShows("微博"));
        // Cleared after the dialog is up and before the click, so the wait below sees only the
        // value this share sets.
        Platform.lastShared = null;
        PostFixtures.dialogText("微博").performClick();

        Async.until(() -> Platform.lastShared != null);
        String text = Platform.lastShared.text;
        // The text is cut to exactly 140 characters, yet the link stays whole at the end. The link
        // is 31 characters, and with its leading space it takes 32, leaving 108 for the text
        // before it. That text must end in a kept '叶'.
        assertEquals(140, text.length());
        assertTrue(text.endsWith("叶 http://m.example.com/goods/1001"));
    }
}
