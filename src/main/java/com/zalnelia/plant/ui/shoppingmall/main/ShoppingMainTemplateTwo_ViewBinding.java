/*
 * Connects the title, subtitle and list fields of ShoppingMainTemplateTwo to views in its layout.
 * The constructor throws if any of the three ids is missing or the view has another type. unbind
 * nulls them, and a second call throws.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class ShoppingMainTemplateTwo_ViewBinding implements Unbinder {
    private ShoppingMainTemplateTwo target;

    @UiThread
    public ShoppingMainTemplateTwo_ViewBinding(ShoppingMainTemplateTwo target) {
        // The template inflates its layout into itself, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public ShoppingMainTemplateTwo_ViewBinding(ShoppingMainTemplateTwo target, View source) {
        this.target = target;

        target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
        target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", TextView.class);
        target.vList = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'vList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShoppingMainTemplateTwo target = this.target;
        // Nulling target right after this check makes any repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleMain = null;
        target.tvTitleSub = null;
        target.vList = null;
    }
}
