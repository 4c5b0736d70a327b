/*
 * Checks LauncherPresenter.loadAdvertising against a local ApiServer. A stub LauncherContract.View
 * records each list passed to showAdvertising, and the test waits for the first one. It then
 * checks that only the splash slot's banner arrives, with its id, title, limit, image URL and
 * action path mapped from the server's data.
 */
package com.zalnelia.plant.base;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.data.category.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherPresenterTest {
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void loadAdvertisingShowsTheBannersOfTheSplashSlot() {
        // a banner of another slot must not reach the splash screen
        server.store().list("slots").add("HOME_TOP");
        JSONObject other = new JSONObject();
        other.put("id", "2");
        other.put("category", "HOME_TOP");
        other.put("title", "首页横幅");
        // The added action belongs to HOME_TOP, so getting back a single banner shows it was kept
        // out of the splash result.
        server.store().list("actions").add(other);

        final List<ArrayList<Banner>> shown = new ArrayList<>();
        LauncherContract.View view = new LauncherContract.View() {
            @Override
            public void showAdvertising(ArrayList<Banner> list) {
                shown.add(list);
            }

            @Override
            public void setPresenter(LauncherContract.Presenter presenter) {
            }

            @Override
            public boolean isActive() {
                return true;
            }
        };

        // The request runs on the app's io threads; Async.until idles the main looper until the
        // reply has been shown.
        new LauncherPresenter(view).loadAdvertising();
        Async.until(() -> !shown.isEmpty());

        ArrayList<Banner> banners = shown.get(0);
        assertEquals(1, banners.size());
        Banner banner = banners.get(0);
        assertEquals("1", banner.getId());
        assertEquals("春季植物摄影大赛", banner.getTitle());
        // The served splash banner carries a frequency limit of 0, unlike the limit of 1 that
        // LauncherActivityTest sets by hand.
        assertEquals(0, banner.getFrequencyLimit());
        assertEquals(server.fileUrl("splash-spring.png"), banner.getImage().getUrl());
        assertEquals("com.zalnelia.plant.ui.find.planta.PlantAActivity", banner.getAndroid().getActionPath());
    }
}
