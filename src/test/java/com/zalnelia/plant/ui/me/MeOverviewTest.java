/*
 * Tests the me tab inside the main screen: meTab builds the main activity and taps the tab, whose
 * fragment is then found under tag 3. Unlike the other suites, setUp starts the server without
 * signing in, so each test decides; signed out, the tab starts the login screen instead of showing
 * a profile. The signed-in tests seed a follower count, posts and an unread notification, then
 * check what the tab shows. They also check which screen each shortcut, the post, the user header,
 * the home entry and the settings icon start, read one at a time with nextStarted.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.find;
import static com.zalnelia.plant.ui.me.MeData.meTab;
import static com.zalnelia.plant.ui.me.MeData.nextStarted;
import static com.zalnelia.plant.ui.me.MeData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.me.collect.MeCollectActivity;
import com.zalnelia.plant.ui.me.coupon.MeCouponActivity;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.ui.me.information.MeInformationActivity;
import com.zalnelia.plant.ui.me.message.category.MessageCategoryActivity;
import com.zalnelia.plant.ui.me.order.ShoppingMallMyOrderActivity;
import com.zalnelia.plant.ui.me.settings.MeSettingsActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeOverviewTest {
    /**
     * Replaced in every setUp; tests seed it before opening the tab so the first replies already
     * carry their data.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // No sign-in here, because theMeTabWhileSignedOutOpensLogin needs the signed-out state;
        // the other tests sign in themselves.
        server = MeData.startServer();
    }

    @After
    public void tearDown() {
        // Signing out also runs after tests that never signed in, which only saves a null user
        // again.
        MeData.signOut();
        ApiServer.stop();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsTheProfileMyPostsAndTheShortcuts() {
        MeData.signIn(server);
        // Edited in the store before the tab opens, so 3 is the followers count the tab must show.
        MeData.user(server, "1").put("followersCount", 3);
        MeData.addPost(server, "90", "1", "我的第一盆多肉", "UPLOAD");
        // A post by another uid, which must stay out of this user's list.
        MeData.addPost(server, "91", "u102", "别人的多肉", "UPLOAD");
        JSONObject unread = new JSONObject();
        unread.put("id", "n1");
        // Addressed to uid 1, so it should light the dot on the messages shortcut.
        unread.put("receiver", "1");
        unread.put("notifyType", "LIKE");
        server.store().list("notifications").add(unread);

        FragmentActivity main = meTab();
        // The me tab's fragment sits under tag 3 in the main screen's fragment manager.
        View me = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        Async.until(() -> "绿植控".equals(text(me, R.id.tv_name)));
        assertEquals("我的", text(me, R.id.toolbar_intermediate_tv));
        assertEquals("爱拍花草的上班族", text(me, R.id.introduction));
        assertEquals("3", text(me, R.id.followers_count));
        assertEquals("0", text(me, R.id.follow_count));
        Async.until(() -> find(me, "我的第一盆多肉") != null);
        assertNull(find(me, "别人的多肉"));

        // the messages shortcut carries a dot for the unread notification (GET user/ME/alerts)
        ViewGroup shortcuts = (ViewGroup) me.findViewById(R.id.v_tabsort);
        // Shortcuts are v_tabsort's children in the order orders, coupons, messages, collection,
        // as the clicks below check one by one.
        Async.until(() -> shortcuts.getChildAt(2).findViewById(R.id.red_dot).getVisibility() == View.VISIBLE);

        click(shortcuts.getChildAt(0));
        assertEquals(ShoppingMallMyOrderActivity.class.getName(), className(nextStarted(main)));
        click(shortcuts.getChildAt(1));
        assertEquals(MeCouponActivity.class.getName(), className(nextStarted(main)));
        click(shortcuts.getChildAt(2));
        assertEquals(MessageCategoryActivity.class.getName(), className(nextStarted(main)));
        click(shortcuts.getChildAt(3));
        assertEquals(MeCollectActivity.class.getName(), className(nextStarted(main)));

        // The post's row is its title's parent; tapping it opens the article with the post id in
        // the id extra.
        click((View) find(me, "我的第一盆多肉").getParent());
        Intent post = nextStarted(main);
        assertEquals(ArticleDetailActivity.class.getName(), className(post));
        assertEquals("90", post.getStringExtra("id"));

        click(me.findViewById(R.id.v_user));
        Intent profile = nextStarted(main);
        assertEquals(MeInformationActivity.class.getName(), className(profile));
        assertEquals("1", profile.getStringExtra(MeInformationActivity.UID));
        // The home screen starts from the container around the shortcuts, with the user's uid
        // under MeHomeActivity.KEY.
        click((View) me.findViewById(R.id.v_tabsort).getParent());
        Intent home = nextStarted(main);
        assertEquals(MeHomeActivity.class.getName(), className(home));
        assertEquals("1", home.getStringExtra(MeHomeActivity.KEY));

        click(me.findViewById(R.id.iv_right));
        assertEquals(MeSettingsActivity.class.getName(), className(nextStarted(main)));
    }

    @Test
    public void aPostWithNoTextShowsItsTagsApart() {
        MeData.signIn(server);
        // Empty title and content leave only the tags, which the tab must show joined by a space
        // into one text.
        JSONObject post = MeData.addPost(server, "92", "1", "", "UPLOAD");
        post.put("content", "");
        post.put("tags", JSON.parseArray("[{\"id\":\"1001\",\"name\":\"多肉\"},{\"id\":\"1005\",\"name\":\"月季\"}]"));
        View me = meTab().getSupportFragmentManager().findFragmentByTag("3").getView();
        Async.until(() -> find(me, "多肉 月季") != null);
    }

    @Test
    public void theMeTabWhileSignedOutOpensLogin() {
        FragmentActivity main = meTab();
        // Signed out, opening the tab starts LoginActivity, and no profile data shows in the main
        // screen.
        assertEquals(LoginActivity.class.getName(), className(nextStarted(main)));
        assertNull(find(main, "绿植控"));
    }
}
