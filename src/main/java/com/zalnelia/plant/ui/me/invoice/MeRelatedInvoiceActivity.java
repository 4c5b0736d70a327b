/*
 * Hosts MeRelatedInvoiceFragment in the base layout, creating it only if the fragment manager does
 * not already hold one, and pairs it with a new presenter. It also sets up a toolbar whose right
 * button returns the selection. Callers start it for a result, and the fragment supplies that
 * result.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MeRelatedInvoiceActivity extends BaseActivity {

  private MeRelatedInvoiceFragment contentFragment;

  /**
   * The request code comes back to ctx's onActivityResult together with the fragment's result
   * intent.
   */
  public static void startRelatedFromInvoice(Activity ctx, int requestCode) {
    Intent intent = new Intent(ctx, MeRelatedInvoiceActivity.class);
    ctx.startActivityForResult(intent, requestCode);
  }

  @Override
  public int getLayoutID() {
    return R.layout.base_act;
  }

  @Override
  public void EInit(Bundle savedInstanceState) {
    super.EInit(savedInstanceState);

    contentFragment = (MeRelatedInvoiceFragment)
        getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    // A fragment restored after the activity is recreated is found here and reused, so a second
    // copy is not added.
    if (contentFragment == null) {
      // Create the fragment
      contentFragment = MeRelatedInvoiceFragment.newInstance();
      ActivityUtils.addFragmentToActivity(
          getSupportFragmentManager(), contentFragment, R.id.contentFrame);
    }
    // A presenter is built on every EInit, even for a reused fragment, because its constructor is
    // what hands it to the view through setPresenter.
    new MeRelatedInvoicePresenter(contentFragment);

    setToolbarLeft(R.mipmap.ic_back);
    setToolbarLeftStr(R.string.back);
    setToolbarIntermediateStr(getString(R.string.me_related_order));
    setToolbarRightStr(R.string.ok);
    setToolbarRightOnClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        contentFragment.setResult();
      }
    });
  }
}
