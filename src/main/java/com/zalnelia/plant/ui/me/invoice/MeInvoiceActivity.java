/*
 * Hosts the invoice list screen: it reuses the list fragment already in the content frame or adds
 * a new one, then builds the presenter, which links itself to that fragment. The toolbar gets a
 * back icon and label, a title, and a right-hand action that opens the new-invoice screen.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 发票管理
 */
public class MeInvoiceActivity extends BaseActivity {

    /**
     * Plain launch with no extras; the calling activity is not finished here, so it stays under
     * this screen.
     */
    public static void startInvoiceFromSetting(Activity activity) {
        Intent intent = new Intent(activity, MeInvoiceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // 显示Fragment视图
        MeInvoiceFragment fragment = (MeInvoiceFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored by the fragment manager after recreation is kept, so only a first
        // launch adds a new one; a fresh presenter is still built each time and re-linked to it.
        if (fragment == null) {
            fragment = MeInvoiceFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // 创建Presenter
        new MeInvoicePresenter(fragment);

        setToolbarLeft(com.zalnelia.plant.R.mipmap.ic_back);
        setToolbarLeftStr(com.zalnelia.plant.R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_invoice_manage));
        setToolbarRightStr(R.string.me_invoice_add);
        // Taps on the right action are passed to VdsAgent first, then open the add-invoice screen.
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MeNewInvoiceActivity.startNewFromInvoice(MeInvoiceActivity.this);
            }
        });
    }

}
