/*
 * Hosts a DeliveryFragment that shows a title and a block of text supplied by the caller.
 * getIntent packs both strings into the intent extras, and startActivity launches that intent.
 * EInit then hands the whole extras bundle to the fragment as its arguments, so the fragment reads
 * exactly the keys written here.
 */
package com.zalnelia.plant.ui.shoppingmall.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class DeliveryActivity extends BaseActivity {

    /**
     * Both keys are read back by DeliveryFragment from its arguments, so renaming one here changes
     * what the fragment finds.
     */
    public final static String KEY_TITLE = "title";
    public final static String KEY_CONTENT = "content";

    public static void startActivity(Context context, String title, String content) {
        context.startActivity(getIntent(context, title, content));
    }

    /**
     * A null title or content is stored as is, and the fragment then shows its empty default
     * because it reads with a fallback.
     */
    public static Intent getIntent(Context context, String title, String content) {
        Intent intent = new Intent(context, DeliveryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        DeliveryFragment deliveryFragment =
                (DeliveryFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After recreation the fragment manager restores the fragment already in contentFrame, so
        // a new one is added only when none exists; adding one unconditionally would stack
        // duplicates.
        if (deliveryFragment == null) {
            deliveryFragment = DeliveryFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), deliveryFragment, R.id.contentFrame);
        }

        // Runs on every EInit, restored or not, so the toolbar line setting does not depend on
        // which branch ran above.
        setToolbarLine(View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
