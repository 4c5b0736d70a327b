/*
 * Opens a customer-service chat through Ntalker with an item id and price as extras (either may be
 * null), then finishes at once, so the activity never shows a screen of its own. The static
 * getIntent builds the launching intent with the two keys onCreate reads.
 */
package com.zalnelia.plant.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.xiaoneng.uiapi.Ntalker;

/**
 * 客服路由：带上商品（id、价格，可为空）进入小能客服会话，自身不显示界面
 */
public class ChatRouterActivity extends Activity {
    public static final String KEY_ITEM_ID = "itemId";
    public static final String KEY_PRICE = "price";

    public static Intent getIntent(Context context, String itemId, String price) {
        Intent intent = new Intent(context, ChatRouterActivity.class);
        intent.putExtra(KEY_ITEM_ID, itemId);
        intent.putExtra(KEY_PRICE, price);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument getIntent() here is Activity's own launching intent, not the static
        // builder above.
        Ntalker.getInstance().startChat(this, getIntent().getStringExtra(KEY_ITEM_ID), getIntent().getStringExtra(KEY_PRICE));
        finish();
    }
}
