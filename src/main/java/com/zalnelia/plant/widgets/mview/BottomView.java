package com.zalnelia.plant.widgets.mview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A full-width dialog sitting at the bottom of the screen, holding one content view. The dialog
 * is built once, so the content keeps its state between shows.
 */
public class BottomView {
    private final View convertView;
    private final Dialog bv;

    public BottomView(Context context, int theme, int resource) {
        // Inflating with a null parent means the layout_ attributes on the resource's root view
        // are not applied.
        this(context, theme, View.inflate(context, resource, null));
    }

    public BottomView(Context context, int theme, View convertView) {
        this.convertView = convertView;
        bv = new Dialog(context, theme);
        // This must come before setContentView, or Android throws.
        bv.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bv.setContentView(convertView);
        Window window = bv.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the full screen width, and its height fits the content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * @param canceledOnTouchOutside whether a touch outside the content closes it
     */
    public void showBottomView(boolean canceledOnTouchOutside) {
        // This is set on every show, so each call chooses for itself.
        bv.setCanceledOnTouchOutside(canceledOnTouchOutside);
        bv.show();
    }

    public void dismissBottomView() {
        // Checking isShowing makes repeat calls harmless.
        if (bv.isShowing()) {
            bv.dismiss();
        }
    }

    public View getView() {
        return convertView;
    }

    /**
     * A window-animation style (windowEnterAnimation/windowExitAnimation).
     */
    public void setAnimation(int animationStyle) {
        bv.getWindow().setWindowAnimations(animationStyle);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        bv.setOnCancelListener(listener);
    }

    public Dialog getBv() {
        return bv;
    }
}
