/*
 * Hosts the new-invoice form: it reuses or adds the form fragment, builds its presenter, and sets
 * a toolbar whose confirm action asks the fragment to check the input and submit. The fragment
 * launches the order picker and the address picker with this class's request codes. Their results
 * come back here and are handed to the kept fragment reference.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class MeNewInvoiceActivity extends BaseActivity {

    /**
     * Kept so that the toolbar action and onActivityResult reach the same fragment that EInit
     * assigned.
     */
    private MeNewInvoiceFragment fragment;

    public static void startNewFromInvoice(Activity activity) {
        Intent intent = new Intent(activity, MeNewInvoiceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        fragment = (MeNewInvoiceFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = MeNewInvoiceFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // 创建Presenter
        new MeNewInvoicePresenter(fragment);

        setToolbarLeft(com.zalnelia.plant.R.mipmap.ic_back);
        setToolbarLeftStr(com.zalnelia.plant.R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_invoice_add));
        setToolbarRightStr(R.string.ok);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                fragment.loadInvoice();
            }
        });
    }


    /**
     * Request code for the related-orders picker; its result holds a parcelable list of orders
     * under VALUE.
     */
    public static final int REQUEST_CODE = 0;
    /**
     * Request code for the address picker; its result holds one parcelable address under VALUE.
     */
    public static final int REQUEST_ADDRESS_CODE = 1;
    public static final String VALUE = "value";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and missing extras are ignored, so the form keeps its earlier orders.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ArrayList<MeOrderItem> orderItems = bundle.getParcelableArrayList(VALUE);
                if (orderItems != null) {
                    fragment.showOrders(orderItems);
                }
            }
        }

        // Only the address id is passed on; the fragment stores it and asks its presenter to load
        // that address for display.
        if (requestCode == REQUEST_ADDRESS_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ShoppingAddress address = bundle.getParcelable(VALUE);
                if (address != null) {
                    fragment.loadAddress(address.getId());
                }

            }
        }
    }

}
