/*
 * Connects the two annotated fields of ShoppingMainTemplateOne to views in its layout and clears
 * them again on unbind. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls the fields and may run only once.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class ShoppingMainTemplateOne_ViewBinding implements Unbinder {
    private ShoppingMainTemplateOne target;

    @UiThread
    public ShoppingMainTemplateOne_ViewBinding(ShoppingMainTemplateOne target) {
        // The template is its own layout root, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public ShoppingMainTemplateOne_ViewBinding(ShoppingMainTemplateOne target, View source) {
        this.target = target;

        target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
        target.llContainerOne = Utils.findRequiredViewAsType(source, R.id.ll_container_one, "field 'llContainerOne'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShoppingMainTemplateOne target = this.target;
        // Clearing target below makes a second unbind fail here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleTop = null;
        target.llContainerOne = null;
    }
}
