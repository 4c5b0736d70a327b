// Stand-in for com.bin.tabbarview.EOnItemClickAdapter (the tab bar library's click listener), not served.
package com.bin.tabbarview;

import android.view.MotionEvent;
import android.view.View;

/** Told of a tap on a tab, or of a quick second tap on the same tab. */
public class EOnItemClickAdapter {

    public void onClick(View v, Model model, int position) {
    }

    public void onDoubleClick(View v, Model model, int position, MotionEvent motionEvent) {
    }
}
