package com.zalnelia.plant.ui.shoppingmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.data.login.User;

import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Sign-in, the device's cart and an address on the server stand-in, and small helpers the shop tests share. */
public final class ShopData {
    private ShopData() {
    }

    /** A plain screen to host a fragment. */
    public static class HostActivity extends BaseActivity {
        @Override
        public int getLayoutID() {
            return R.layout.base_noactionbar_act;
        }
    }

    /**
     * The app reads its API base URL from this property, so it has to be set before any screen
     * starts a request.
     */
    public static ApiServer startServer() {
        ApiServer server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** Signs in the seed user (uid 1). */
    public static void signIn() {
        // uid "1" is the owner the address helper writes, so this user sees that address.
        User user = new User();
        user.setUid("1");
        user.setUserId("1");
        user.setNickname("绿植控");
        App.getInstance().saveUser(user);
    }

    public static void signOut() {
        // Saving null clears the user, so the next test starts signed out.
        App.getInstance().saveUser(null);
    }

    /** Puts goods into this device's cart on the server: itemId, number, itemId, number... */
    public static void cart(ApiServer server, Object... idAndNumber) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < idAndNumber.length; i += 2) {
            JSONObject line = new JSONObject();
            line.put("id", idAndNumber[i]);
            line.put("number", idAndNumber[i + 1]);
            items.add(line);
        }
        JSONObject cart = new JSONObject();
        // Carts are keyed by this device id, not by user, so the cart is the same whether signed
        // in or not.
        cart.put("UDID", App.getDeviceId_2());
        cart.put("items", items);
        server.store().list("carts").add(cart);
    }

    /** The device's cart lines on the server ({id, number}). */
    public static JSONArray cartLines(ApiServer server) {
        // Only the first cart of this device is read. With none, a new empty array is returned
        // that is not in the store.
        for (Object o : server.store().list("carts")) {
            JSONObject cart = (JSONObject) o;
            if (App.getDeviceId_2().equals(cart.getString("UDID"))) return cart.getJSONArray("items");
        }
        return new JSONArray();
    }

    /** A delivery address of the signed-in user in the shared "addresses" collection. */
    public static JSONObject address(ApiServer server) {
        JSONObject city = new JSONObject();
        city.put("id", "110105");
        city.put("name", "朝阳区");
        JSONObject address = new JSONObject();
        address.put("id", "a9");
        // uid "1" ties the address to the user that signIn saves.
        address.put("uid", "1");
        address.put("name", "李四");
        address.put("telephone", "13900001111");
        address.put("postcode", "100020");
        address.put("address", "建国路88号");
        address.put("fullAddress", "北京市 北京市 朝阳区 建国路88号");
        address.put("city", city);
        server.store().list("addresses").add(address);
        return address;
    }

    /** Lays the view out at a phone's size now, so a list has its rows without waiting for a frame. */
    public static void layout(View view) {
        // EXACTLY at 720 × 2400 makes lists create their rows at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
    }

    /** The first TextView under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        // Depth-first, with a view checked before its children. contentEquals compares the text
        // even when it is styled or spanned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        // Throws if the id is missing or its view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        // Running the main looper's queue lets work posted by the click finish before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The bottom sheet (or dialog) shown last. */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The screen this one started last, by class name (null when none). */
    public static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so a second call does not see it again.
        return shadowOf(activity).getNextStartedActivity();
    }
}
