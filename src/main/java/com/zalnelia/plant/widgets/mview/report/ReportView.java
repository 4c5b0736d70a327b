/*
 * Drives the report flow for one Operating item. report() sends a user who is not logged in to the
 * login screen, and otherwise shows a bottom sheet with three reasons plus cancel. Choosing a
 * reason dismisses the sheet and asks the presenter to report the item's id and type with that
 * reason code; results and errors come back as toasts. The presenter created in the constructor
 * registers itself here, and the active flag decides whether its callbacks reach this view.
 */
package com.zalnelia.plant.widgets.mview.report;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.ToastUtil;

public class ReportView implements ReportContract.View {
    private Context context;
    private ReportContract.Presenter presenter;
    private BottomView bottomView;
    private Operating operating;
    private boolean active;
    private boolean toastEnabled = true;

    public ReportView(Context context, Operating operating) {
        this.context = context;
        this.operating = operating;
        // The presenter's constructor calls setPresenter on this object, so presenter is set
        // before this constructor returns.
        new ReportPresenter(this);
        // Presenter callbacks reach this view only while active is true; setActive(false) makes
        // late results get dropped.
        active = true;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setPresenter(ReportContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    private void showReportMenu() {
        // The sheet is built on first use and reused on later calls, with its listeners attached
        // at that time.
        if (bottomView == null) {
            // Labels come from the report_menu array, which must hold at least three entries for
            // the three buttons.
            String[] reportmenu = context.getResources().getStringArray(R.array.report_menu);
            // The sheet is built against the app's current activity rather than the stored
            // context.
            bottomView = new BottomView(App.getInstance().getCurrentActivity(), R.style.BottomViewTheme_Defalut, R.layout.dialog_select);
            bottomView.setAnimation(R.style.BottomToTopAnim);
            Button bt0 = (Button) bottomView.getView().findViewById(R.id.bt_zero);
            Button bt1 = (Button) bottomView.getView().findViewById(R.id.bt_one);
            Button bt2 = (Button) bottomView.getView().findViewById(R.id.bt_two);
            Button cancle = (Button) bottomView.getView().findViewById(R.id.cancle);
            bt0.setVisibility(View.VISIBLE);
            bt0.setText(reportmenu[0]);
            bt1.setText(reportmenu[1]);
            bt2.setText(reportmenu[2]);
            ButtonOnClickListener buttonOnClickListener = new ButtonOnClickListener();
            bt0.setOnClickListener(buttonOnClickListener);
            bt1.setOnClickListener(buttonOnClickListener);
            bt2.setOnClickListener(buttonOnClickListener);
            cancle.setOnClickListener(buttonOnClickListener);
        }
        bottomView.showBottomView(true);
    }

    @Override
    public void showMessage(String message) {
        if (toastEnabled) ToastUtil.toast(context, message);
    }

    @Override
    public void report() {
        // A null current user means no one is logged in, so the login screen opens instead of the
        // menu.
        if (isNotLoggedIn()) {
            LoginActivity.startActivity(App.getInstance().getCurrentActivity());
            return;
        }
        showReportMenu();
    }


    private boolean isNotLoggedIn() {
        return App.getInstance().getUser_2() == null;
    }

    @Override
    public void reportResult(ResetfulStatus resetfulStatus) {
        showMessage(resetfulStatus.getMessage());
    }

    private class ButtonOnClickListener implements View.OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Forwards the click to the GrowingIO agent before handling it.
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.bt_zero:
                    bottomView.dismissBottomView();
                    // Each reason button dismisses the sheet first; the report is sent only when
                    // an item was supplied.
                    if (operating != null) {
                        presenter.report(operating.getId(), operating.getType(), "PORN");
                    }
                    break;
                case R.id.bt_one:
                    bottomView.dismissBottomView();
                    if (operating != null) {
                        presenter.report(operating.getId(), operating.getType(), "POLYTICS");
                    }
                    break;
                case R.id.bt_two:
                    bottomView.dismissBottomView();
                    if (operating != null) {
                        presenter.report(operating.getId(), operating.getType(), "ADS");
                    }
                    break;
                case R.id.cancle:
                    bottomView.dismissBottomView();
                    break;
            }


        }
    }
}
