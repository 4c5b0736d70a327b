/*
 * Opens `AlbumActivity` from FindData's plain host screen, against a server seeded by
 * `FindData.fixtures`. The album pages through labels: "热门" first, then one page per tag, which is
 * five tags across three label groups, so six pages. Each page is a `ChildAlbumFragment` holding a
 * photo wall. `wall()` finds the page being shown by matching the fragment's "index" argument to
 * the pager's current item. The second test rebuilds the activity and checks that the wall fills
 * again.
 */
package com.zalnelia.plant.ui.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.find.album.AlbumActivity;
import com.zalnelia.plant.ui.find.album.ChildAlbumFragment;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // The base URL is set and the store seeded before any screen is built, since the screens
        // request their data as they start.
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        FindData.fixtures(server);
    }

    @After
    public void tearDown() {
        // Stopped through the static call, matching the static start in `setUp`.
        ApiServer.stop();
    }

    private static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    /** The photo wall of the label page shown. */
    private static RecyclerView wall(FragmentActivity activity) {
        // The album fragment sits in `contentFrame`, and its pages live in the album fragment's
        // child fragment manager. More than one page can exist at a time, so the "index" check
        // picks the shown one. Before the pages exist, this returns null, which is why the tests
        // wait on a non-null wall.
        Fragment album = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        for (Fragment page : album.getChildFragmentManager().getFragments()) {
            if (page instanceof ChildAlbumFragment && page.getArguments().getInt("index") == pager(activity).getCurrentItem()) {
                // Each page's root view is a `PullToRefreshRecyclerView`; the wall is its inner
                // refreshable `RecyclerView`.
                return ((PullToRefreshRecyclerView) ((ViewGroup) page.getView())).getRefreshableView();
            }
        }
        return null;
    }

    @Test
    public void albumShowsPhotoWallsPerLabel() {
        FindData.HostActivity home = Robolectric.buildActivity(FindData.HostActivity.class).setup().get();
        AlbumActivity.startActivity(home);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(AlbumActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // 热门 and one page per tag of the labels
        Async.until(() -> pager(activity).getAdapter() != null && pager(activity).getAdapter().getCount() == 6);
        // Page 0 is always the "热门" page, ahead of the label pages.
        assertEquals("热门", pager(activity).getAdapter().getPageTitle(0).toString());
        // both photo posts (the encyclopedia articles are not photos of the album)
        Async.until(() -> wall(activity) != null && wall(activity).getAdapter().getItemCount() > 0);
        // Adapter position 0 is laid out first. Its first child is a row, and the row's first
        // child is the photo tile clicked next.
        ViewGroup row = (ViewGroup) ((ViewGroup) FindData.item(wall(activity), 0)).getChildAt(0);
        row.getChildAt(0).performClick();
        // A tapped photo opens its preview screen.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPreviewInfoActivity.class.getName(), preview.getComponent().getClassName());

        // the label sheet moves to the picked label's page: 月季 is the last of the five tags
        activity.findViewById(R.id.select_tag).performClick();
        // The label sheet is a dialog, so its list is searched for from the window's decor view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView labels = (RecyclerView) sheet.findViewById(R.id.recycler_view);
        // The sheet lists the same six entries as the pager.
        assertEquals(6, labels.getAdapter().getItemCount());
        // Picking entry 5 moves the pager to page 5, the 月季 page.
        FindData.item(labels, 5).performClick();
        assertEquals(5, pager(activity).getCurrentItem());
        // Only post "2" is a photo post tagged 月季; post "501" also has that tag but is an
        // encyclopedia article. So the wall holds exactly one photo.
        Async.until(() -> wall(activity) != null && wall(activity).getAdapter().getItemCount() == 1);
    }

    @Test
    public void albumTabStillShowsItsPhotosAfterTheScreenIsRecreated() {
        FindData.HostActivity home = Robolectric.buildActivity(FindData.HostActivity.class).setup().get();
        AlbumActivity.startActivity(home);
        // Kept as a controller so `recreate()` can be called on it.
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Async.until(() -> pager(album.get()).getAdapter() != null && pager(album.get()).getAdapter().getCount() == 6);

        // as on a rotation: the system rebuilds the screen and its tab pages
        album.recreate();
        // After `recreate()` the controller holds a new activity instance, so it is fetched again
        // rather than reusing the old one.
        FragmentActivity activity = album.get();
        // Passes only if the rebuilt tab pages load their photos again.
        Async.until(() -> wall(activity) != null && wall(activity).getAdapter().getItemCount() > 0);
    }
}
