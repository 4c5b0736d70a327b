/*
 * Covers the shipping-address screen: adding through the bottom-sheet form and region picker,
 * editing, making an address the default, deleting, refusing incomplete input, and returning a
 * picked address to an order. Each test starts the shared test server with one seeded address for
 * signed-in user "1" and waits for its row before acting. Results are checked both on screen and
 * in the server's addresses list, whose records are found by name.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.find;
import static com.zalnelia.plant.ui.me.MeData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.ui.me.address.MeAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeAddressTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = MeData.startServer();
        MeData.signIn(server);
    }

    @After
    public void tearDown() {
        MeData.signOut();
        ApiServer.stop();
    }

    private MeAddressActivity open(boolean forOrder) {
        Intent intent = new Intent(App.getInstance(), MeAddressActivity.class);
        // SHOULD_BACK switches the screen into picking mode, where tapping a row returns that
        // address.
        if (forOrder) intent.putExtra(MeAddressActivity.SHOULD_BACK, true);
        MeAddressActivity activity = Robolectric.buildActivity(MeAddressActivity.class, intent).setup().get();
        // The list loads asynchronously; the seeded address's row marks the end of the first load.
        Async.until(() -> find(activity, "收货人：林小绿") != null);
        return activity;
    }

    /** The address form (a bottom sheet), once the cities have come. */
    private Dialog form() {
        // The form opens only after the city list arrives, so the test waits for a showing dialog
        // that contains the name field.
        Async.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_name) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Picks the district of the first city of the first province in the region picker and confirms. */
    private void pickDistrict(Dialog form, int district) {
        click(form.findViewById(R.id.tv_region));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content view holds the wheels in its first child; child 1 of that holds the
        // wheels, and its child 2 is the district NumberPicker.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) wheels.getChildAt(1)).getChildAt(2)).setValue(district);
        // Confirms by the button's visible text, and the picker must close, which shows the choice
        // was accepted.
        click(find(wheels, "确定"));
        assertFalse(picker.isShowing());
    }

    /**
     * Returns null when no address has this name, which lets tests assert a deletion.
     */
    private JSONObject stored(String name) {
        for (Object o : server.store().list("addresses")) {
            if (name.equals(((JSONObject) o).getString("name"))) return (JSONObject) o;
        }
        return null;
    }

    private View firstRow(Activity activity) {
        // The list is child 1 of the pull-to-refresh container; the row at position 0 can be null
        // until it is laid out.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.pull_refresh_recycler)).getChildAt(1);
        return list.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void addsEditsMakesDefaultAndDeletesAddresses() {
        MeAddressActivity activity = open(false);
        assertTrue(find(activity, "收货地址：北京市 北京市 东城区 东四北大街107号") != null);

        // add one: the form opens once the cities have come (GET shop/cities)
        click(activity, R.id.toolbar_right_btn);
        Dialog form = form();
        type(form, R.id.et_name, "王小花");
        type(form, R.id.et_phone, "13911112222");
        type(form, R.id.et_address, "建国路88号");
        type(form, R.id.et_postcode, "100020");
        pickDistrict(form, 1);
        // District value 1 of the first city of the first province gives the region shown here.
        assertEquals("北京市 北京市 朝阳区", MeData.text(form.findViewById(android.R.id.content), R.id.tv_region));
        click(form.findViewById(R.id.bt_ensure));
        Async.until(() -> find(activity, "收货人：王小花") != null);
        JSONObject added = stored("王小花");
        // The saved city is the district, with province and city reached through two parent links.
        assertEquals("110105", added.getJSONObject("city").getString("id"));
        assertEquals("北京市", added.getJSONObject("city").getJSONObject("parent").getJSONObject("parent").getString("name"));
        assertEquals("北京市 北京市 朝阳区 建国路88号", added.getString("fullAddress"));
        assertEquals("1", added.getString("uid"));
        // "defaut" is the field name the store uses; a new address is not the default.
        assertFalse(added.getBooleanValue("defaut"));

        // edit it: the form comes back filled in
        click(row(find(activity, "收货人：王小花")).findViewById(R.id.tv_edit));
        // The same form dialog is reused for editing, so the test waits for its name field to be
        // refilled and the form shown again.
        Async.until(() -> "王小花".equals(((EditText) form.findViewById(R.id.et_name)).getText().toString()) && form.isShowing());
        assertEquals("北京市 北京市 朝阳区", MeData.text(form.findViewById(android.R.id.content), R.id.tv_region));
        type(form, R.id.et_address, "建国路99号");
        click(form.findViewById(R.id.bt_ensure));
        Async.until(() -> find(activity, "收货地址：北京市 北京市 朝阳区 建国路99号") != null);
        // Editing replaces the record instead of adding one, so the seeded and the added address
        // make two.
        assertEquals(2, server.store().list("addresses").size());

        // make it the default: it moves to the top
        click(row(find(activity, "收货人：王小花")).findViewById(R.id.iv_default));
        // Only one address is the default: setting it on one clears it on the other, and the list
        // re-sorts with the default first.
        Async.until(() -> stored("王小花").getBooleanValue("defaut"));
        assertFalse(stored("林小绿").getBooleanValue("defaut"));
        Async.until(() -> firstRow(activity) != null && find(firstRow(activity), "收货人：王小花") != null);

        // delete the other one
        click(row(find(activity, "收货人：林小绿")).findViewById(R.id.tv_delete));
        // Both the stored record and its row must be gone before the count is checked.
        Async.until(() -> stored("林小绿") == null && find(activity, "收货人：林小绿") == null);
        assertEquals(1, server.store().list("addresses").size());
    }

    @Test
    public void anAddressWithAMissingFieldIsNotSent() {
        MeAddressActivity activity = open(false);
        click(activity, R.id.toolbar_right_btn);
        Dialog form = form();
        type(form, R.id.et_name, "王小花");
        // A 7-digit phone is refused before the region and address are checked.
        type(form, R.id.et_phone, "1391111");
        click(form.findViewById(R.id.bt_ensure));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_phone, "13911112222");
        type(form, R.id.et_address, "建国路88号");
        click(form.findViewById(R.id.bt_ensure));
        // With the phone fixed, the missing region is the next field reported.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        pickDistrict(form, 0);
        type(form, R.id.et_address, "");
        click(form.findViewById(R.id.bt_ensure));
        // The fields are checked in order phone, region, detail address; the form stays open and
        // the store still holds only the seeded address.
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertEquals(1, server.store().list("addresses").size());
        assertNull(stored("王小花"));
    }

    @Test
    public void anOrderPicksAnAddress() {
        MeAddressActivity activity = open(true);
        // Tapping a row in picking mode finishes the screen with RESULT_OK and the address as a
        // parcelable extra named "value".
        click(row(find(activity, "收货人：林小绿")));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ShoppingAddress picked = shadowOf(activity).getResultIntent().getExtras().getParcelable("value");
        assertEquals("1", picked.getId());
        assertEquals("东城区", picked.getCity().getName());
    }
}
