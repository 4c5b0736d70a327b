/*
 * Drives the daily-plant screens against a seeded local API server: paging through the days of a
 * month, picking another month, and opening a day's detail. From the detail screen the image can
 * be saved and the linked article opened. shown() reads which DailyPlant the pager shows, and
 * card() finds that day's page view so it can be tapped.
 */
package com.zalnelia.plant.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.find.DailyPlant;
import com.zalnelia.plant.ui.find.planta.PlantAActivity;
import com.zalnelia.plant.ui.find.planta.PlantAPagerAdapter;
import com.zalnelia.plant.ui.find.planta.detail.PlantADetailActivity;
import com.zalnelia.plant.ui.find.planta.month.PlantAMonthActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.mview.MViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlantATest {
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

    /**
     * The pager of the plant screen, whose adapter is a PlantAPagerAdapter.
     */
    private static MViewPager pager(Activity activity) {
        return (MViewPager) activity.findViewById(R.id.vp_image);
    }

    /**
     * The DailyPlant that the adapter holds at the pager's current position.
     */
    private static DailyPlant shown(Activity activity) {
        return ((PlantAPagerAdapter) pager(activity).getAdapter()).getItem(pager(activity).getCurrentItem());
    }

    /** The page of the day shown. */
    private static View card(Activity activity) {
        MViewPager pager = pager(activity);
        // Measuring and laying out at an exact 1080 by 1920 size places the pager's children,
        // which the loop then searches.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Each page is tagged with its position under item_position. The current index is
            // boxed to Integer so that equals compares it with the Object tag. If no child
            // matches, the method returns null.
            if (Integer.valueOf(pager.getCurrentItem()).equals(child.getTag(R.id.item_position))) return child;
        }
        return null;
    }

    @Test
    public void dailyPlantsSwipeByDayAndAnotherMonthCanBePicked() {
        // the home shortcut opens the newest month on its newest day
        FindData.HostActivity home = Robolectric.buildActivity(FindData.HostActivity.class).setup().get();
        // An empty id is passed, and the screen still opens on the newest day, plant 1 of three.
        PlantAActivity.startActivity(home, "");
        // Builds the screen from the intent the host started, because Robolectric does not launch
        // it by itself.
        Activity activity = Robolectric.buildActivity(PlantAActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Async.until(() -> pager(activity).getAdapter().getCount() == 3);
        assertEquals("1", shown(activity).getId());
        assertEquals("绿萝", shown(activity).getTitle());

        pager(activity).setCurrentItem(1);
        assertEquals("月季", shown(activity).getTitle());

        // The right toolbar button starts the month picker for a result. The picker lists two
        // months, and each row is itself a TextView.
        activity.findViewById(R.id.iv_right).performClick();
        ShadowActivity.IntentForResult months = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlantAMonthActivity.class.getName(), months.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PlantAMonthActivity.class, months.intent).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_month);
        assertEquals(2, list.getAdapter().getItemCount());
        View march = FindData.item(list, 1);
        assertEquals("2026-03", ((TextView) march).getText().toString());
        // Picking a month finishes the picker. receiveResult then hands the picker's result code
        // and intent back to the plant screen, which reloads with that month's two plants.
        march.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(months.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Async.until(() -> pager(activity).getAdapter().getCount() == 2);
        assertEquals("多肉", shown(activity).getTitle());
    }

    @Test
    public void aDaysCardSavesItsImageAndLeadsToTheArticle() {
        // Opening with KEY_ID "2" in month 2026-04 starts the pager on that day, among the month's
        // three.
        Activity activity = Robolectric.buildActivity(PlantAActivity.class,
                new Intent().putExtra(PlantAActivity.KEY_ID, "2").putExtra(PlantAActivity.KEY_MONTH, "2026-04")).setup().get();
        Async.until(() -> pager(activity).getAdapter().getCount() == 3);
        assertEquals("2", shown(activity).getId());

        card(activity).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlantADetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(PlantADetailActivity.class, intent).setup().get();
        assertEquals("月季", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The detail screen shows the plant's title and its day of the month.
        assertEquals("14", ((TextView) detail.findViewById(R.id.tv_day)).getText().toString());

        // tapping the picture folds the info away and shows the export button
        detail.findViewById(R.id.v_image).performClick();
        // FindData.pass is called after each tap here, before the result of that tap is checked.
        FindData.pass(10);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_export).getVisibility());
        detail.findViewById(R.id.iv_export).performClick();
        FindData.pass(10);
        // Finds the "保存图片" choice by its text in the decor view of the latest dialog.
        View save = FindData.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        assertNotNull(save);
        save.performClick();
        // A toast starting with "图片已保存至" confirms that the save finished.
        Async.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
        FindData.pass(10);

        detail.findViewById(R.id.iv_article_detail).performClick();
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article button opens article 501, the one linked to this day.
        assertEquals("501", article.getStringExtra(ArticleDetailActivity.KEY_ID));
    }

    @Test
    public void aMonthWithoutPlantsShowsTheError() {
        // 2025-01 has no plants in the fixtures.
        Activity activity = Robolectric.buildActivity(PlantAActivity.class,
                new Intent().putExtra(PlantAActivity.KEY_MONTH, "2025-01")).setup().get();
        Async.until(() -> activity.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        // Along with the empty view, a toast names the missing month.
        assertEquals("没有这个月的每日一植：2025-01", ShadowToast.getTextOfLatestToast());
    }
}
