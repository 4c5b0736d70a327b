/*
 * Shows the about screen, setting a version label when it starts and reacting to four click
 * targets: sharing the app through the share manager, asking the update manager for a new version,
 * opening the app's store page, and dialing customer service. Each action method carries both the
 * contract override and a butterknife click annotation, and the matching view binding class
 * attaches the listeners that call it.
 */
package com.zalnelia.plant.ui.me.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.manager.PhoneCallManager;
import com.zalnelia.plant.base.manager.share.ShareAttribute;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.base.manager.update.UpdateManager;
import com.utils.ToastUtil;

public class MeAboutFragment extends BaseFragment implements MeAboutContract.View {

    @BindView(R.id.version_code)
    TextView versionCode;

    public MeAboutFragment() {
    }

    public static MeAboutFragment newInstance() {
        return new MeAboutFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_about_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        String version = "release".equals("release") ?
                "v1.3.5" : "v1.3.5_prod_release_13500";
        versionCode.setText(version);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setPresenter(MeAboutContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        // Active means the fragment is currently added to an activity, as reported by
        // Fragment.isAdded.
        return isAdded();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {
    }

    @Override
    @OnClick(R.id.v_share)
    public void showShare() {
        // A default attribute object, a save callback that does nothing and app-level content from
        // the factory are chained into the share manager, and show() then displays the share UI.
        ShareAttribute shareAttribute = new ShareAttribute();
        ShareManager.getInstance()
                .buildAttribute(shareAttribute)
                .buildSaveClickListener(new MCallBackListener() {
                    @Override
                    public void onCallBack(Object object) {
                    }
                })
                .buildShareContent(ShareContentFactory.factoryApp())
                .show();
    }

    @Override
    @OnClick(R.id.v_advice)
    public void showUpdate() {
        // The updating toast appears only when checkUpdate(true) returns true.
        if (UpdateManager.getInstance().checkUpdate(true)) {
            ToastUtil.toast(getContext(), R.string.updateing);
        }
    }

    @Override
    @OnClick(R.id.v_market)
    public void marketApp() {
        // If no installed app handles the market URI, startActivity throws
        // ActivityNotFoundException; the catch turns that into a toast asking for a market app
        // instead of a crash.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("market://details?id=com.zalnelia.plant");
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            showToast(R.string.market_install);
        }
    }

    @Override
    @OnClick(R.id.v_customer_service)
    public void callCustomerServicePhone() {
        // Dialing the fixed service number is handed to PhoneCallManager, with this fragment
        // passed as the caller.
        PhoneCallManager.callPhone(this, "4000000000");
    }
}
