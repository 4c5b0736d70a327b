/*
 * Holds all six bound views in one array. The five menu rows come first, in the order of ids, and
 * the logout button takes the last slot. Each view gets a debouncing listener, and unbind walks
 * the same array to remove them.
 */
package com.zalnelia.plant.ui.me.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

/**
 * Routes the settings rows to onItemClick and the logout button to logout; unbind detaches them.
 */
public class MeSettingsFragment_ViewBinding implements Unbinder {
  private MeSettingsFragment target;

  private View[] views;

  public MeSettingsFragment_ViewBinding(final MeSettingsFragment target, View source) {
    this.target = target;

    int[] ids = {R.id.v_message_setting, R.id.v_address, R.id.v_invoice, R.id.v_advice, R.id.v_about};
    // One extra slot is kept for logout: 5 ids give an array of 6, with logout at index 5.
    views = new View[ids.length + 1];
    for (int i = 0; i < ids.length; i++) {
      // Throws at bind time if any of the five ids is missing from the layout.
      views[i] = Utils.findRequiredView(source, ids[i], "method 'onItemClick'");
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The clicked view is passed on so onItemClick can switch on its id.
          target.onItemClick(v);
        }
      });
    }
    views[ids.length] = Utils.findRequiredView(source, R.id.bt_logout, "method 'logout'");
    views[ids.length].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    // Rejects a second unbind; the listeners are removed only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from holding references to the fragment.
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
