/*
 * Hosts address management. Static starters open it either plainly or for a result with the
 * SHOULD_BACK flag set, EInit passes that flag to a newly made fragment and pairs the fragment
 * with a presenter, and the toolbar's right button switches the fragment to adding an address.
 */
package com.zalnelia.plant.ui.me.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MeAddressActivity extends BaseActivity {

    /**
     * Intent extra key; set to true when the screen is started for a result from the order or
     * invoice flow, and read as false when absent.
     */
    public static final String SHOULD_BACK = "should_back";
    /**
     * Kept in a field because the toolbar click listener reaches the fragment after EInit has
     * returned.
     */
    private MeAddressFragment fragment;

    public static void startAddressFromSetting(Activity baseActivity) {
        Intent intent = new Intent(baseActivity, MeAddressActivity.class);
        baseActivity.startActivity(intent);
    }

    public static void startAddressFromOrder(Activity baseActivity, int requestCode) {
        Intent intent = new Intent(baseActivity, MeAddressActivity.class);
        intent.putExtra(SHOULD_BACK, true);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    public static void startAddressFromInvoice(Activity baseActivity, int requestCode) {
        Intent intent = new Intent(baseActivity, MeAddressActivity.class);
        intent.putExtra(SHOULD_BACK, true);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        fragment = (MeAddressFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            // The flag is read only when no fragment is present yet; a fragment already in the
            // frame is used as it is.
            fragment = MeAddressFragment.newInstance(getIntent().getBooleanExtra(SHOULD_BACK, false));
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // Built on every EInit, including after recreation, so a reused fragment is also paired
        // with a presenter.
        new MeAddressPresenter(fragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_address_manage));
        setToolbarRightStr(R.string.me_address_add);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the edit flag first, so the city load that follows starts from add mode
                // rather than from a previous edit.
                fragment.setEdit(false);
                fragment.loadCityData();
            }
        });
    }
}
