/*
 * Hosts the main screen: on init it starts an update check, turns off the swipe-back gesture,
 * reuses or attaches a MainFragment in the content frame and wires a new MainPresenter to it.
 * Back-key presses go to the fragment first. If the fragment does not consume one, a second press
 * within two seconds exits the app, and otherwise a toast asks for another press.
 */
package com.zalnelia.plant.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.manager.update.UpdateManager;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MainActivity extends BaseActivity {

    private MainFragment fragment;

    /**
     * Time in milliseconds of the last back press the fragment did not consume; it starts at 0, so
     * the first such press falls outside the two-second window.
     */
    private long lastBackPressTime = 0;

    public static void startActivity(Activity activity) {
        activity.startActivity(getIntent(activity));
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.main_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        UpdateManager.getInstance().checkUpdate(false);

        mSwipeBackLayout.setEnableGesture(false);

        // The existing fragment is looked up first, so one the fragment manager restored after
        // recreation is reused instead of a second copy being added to the same frame.
        fragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = MainFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // create presenter
        new MainPresenter(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doubleTouchToExit();
            // Returning true consumes the back key, so the default handling that would finish the
            // activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void doubleTouchToExit() {
        boolean onBackPressedIntercepted = fragment != null && fragment.onBackPressed();

        if (onBackPressedIntercepted) return;

        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms stores the time and shows the toast; a press at 11500 ms
        // gives 1500 < 2000 and exits, while one at 12500 ms starts a new window instead.
        if (currentTime - lastBackPressTime < 2000) {
            App.getInstance().exit();
        } else {
            lastBackPressTime = currentTime;
            showToast(R.string.press_more_times_for_exit);
        }
    }
}
