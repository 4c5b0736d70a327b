/*
 * Runs the app update check. checkUpdate starts a request through UpdatePresenter and compares the
 * returned version with the built-in 13500. When the server's version is higher, it shows a dialog
 * offering the first channel's download link, which opens through an ACTION_VIEW intent. A static
 * flag blocks overlapping checks, and showToast decides whether errors and "already latest"
 * results are shown to the user.
 */
package com.zalnelia.plant.base.manager.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.data.update.Channels;
import com.zalnelia.plant.data.update.UpdateBean;
import com.utils.StringUtils;
import com.utils.ToastUtil;

import java.util.ArrayList;

public final class UpdateManager {

    private static UpdateManager instance;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Shared across all callers. It is set before the request and cleared only in onCompleted;
     * onError leaves it set.
     */
    private static boolean checking = false;

    /**
     * Returns true and sends no request if a check is already running. Otherwise it starts one and
     * returns false, and the outcome arrives later through the listener.
     */
    public boolean checkUpdate(final boolean showToast) {
        if (checking) {
            return true;
        }
        checking = true;
        UpdatePresenter.requestUpdate(new UpdateListenerAdapter() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (showToast)
                    ToastUtil.toast(App.getInstance().getApplicationContext(), e.getMessage());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                checking = false;
            }

            @Override
            public void onNext(UpdateBean bean) {
                super.onNext(bean);
                // A response with no data is dropped without any toast or dialog.
                if (bean == null) return;
                String type = bean.getNeedUpdate();
                int versionCode = bean.getVersion();
                // Same value UpdatePresenter sends as the current version. A server version of
                // 13600 leads to the dialog path, while 13500 or lower gives the "latest" toast.
                int lastVersionCode = 13500;
                if (versionCode <= lastVersionCode) {
                    if (showToast)
                        ToastUtil.toast(App.getInstance().getApplicationContext(), R.string.update_last);
                } else {
                    ArrayList<Channels> channels = bean.getChannels();
                    // A null channel list counts as empty, which skips the dialog.
                    int size = (channels == null ? 0 : channels.size());
                    if (size > 0) {
                        // Only "FORCED" and "OPTIONAL" open a dialog. Any other type falls through
                        // to the "latest" toast below.
                        if ("FORCED".equals(type)) {//强制
                            String content = bean.getMessage();
                            // Only the first channel's link is offered, even when the server lists
                            // several.
                            String qrcode = channels.get(0).getDownloadLink();
                            showUpdateDialog(content, qrcode, true);
                            return;
                        } else if ("OPTIONAL".equals(type)) {//可选
                            String content = bean.getMessage();
                            String qrcode = channels.get(0).getDownloadLink();
                            showUpdateDialog(content, qrcode, false);
                            return;
                        }
                    }
                    // Reached when there are no channels or the update type is not recognised.
                    if (showToast)
                        ToastUtil.toast(App.getInstance().getApplicationContext(), R.string.update_last);
                }
            }
        });
        return false;
    }

    /**
     * Opens the link from whichever activity App currently reports, using a new-task ACTION_VIEW
     * intent.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Launch failures are swallowed, so a bad link or no current activity fails
            // silently.
            App.getInstance().getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * A blank link returns without showing anything. Because onNext has already returned, the user
     * sees neither a dialog nor a toast.
     */
    private void showUpdateDialog(String content, final String qrcode, final boolean forced) {
        if (StringUtils.isBlank(qrcode)) return;

        final Activity currentActivity = App.getInstance().getCurrentActivity();
        // Tied to the activity App reports as current when the response arrives.
        final android.app.Dialog dialog = new android.app.Dialog(currentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(App.getInstance()).inflate(R.layout.dialog_dwonload, null);

        Button bt_cancel = (Button) layout.findViewById(R.id.bt_cancel);
        // In a forced update this button exits the app instead of closing the dialog, so the user
        // cannot keep the old version open.
        bt_cancel.setText(forced ? R.string.exit_app : R.string.cancel);

        Button bt_ok = (Button) layout.findViewById(R.id.bt_ok);
        TextView tv = (TextView) layout.findViewById(R.id.content);
        // Lets long release notes scroll inside the fixed layout.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forced) {
                    App.getInstance().exit();
                } else {
                    dialog.dismiss();
                }
            }
        });

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced dialog stays on screen after the link is opened, so it is still there
                // when the user returns.
                if (!forced) {
                    dialog.dismiss();
                }
                openUrl(qrcode);
            }
        });

        tv.setText(content);
        dialog.setContentView(layout);
        // Back presses and outside touches are ignored, which leaves the two buttons as the only
        // way to leave the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

}
