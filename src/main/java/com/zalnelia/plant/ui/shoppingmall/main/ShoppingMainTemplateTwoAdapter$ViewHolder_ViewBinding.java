/*
 * Connects the six annotated fields of a ShoppingMainTemplateTwoAdapter.ViewHolder to views inside
 * one item view, and clears them on unbind. There is no single-argument constructor: a holder is
 * not a View, so the item view passed as source is the only place to search.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class ShoppingMainTemplateTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShoppingMainTemplateTwoAdapter.ViewHolder target;

    @UiThread
    public ShoppingMainTemplateTwoAdapter$ViewHolder_ViewBinding(ShoppingMainTemplateTwoAdapter.ViewHolder target,
                                                                 View source) {
        this.target = target;

        // Each lookup throws if the item layout lacks the id or holds a view of another type, so
        // shopping_mall_main_template_two_item must contain all six ids.
        target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", BqImageView.class);
        target.tvTitleMainItem = Utils.findRequiredViewAsType(source, R.id.tv_title_main_item, "field 'tvTitleMainItem'", TextView.class);
        target.tvTitleSubItem = Utils.findRequiredViewAsType(source, R.id.tv_title_sub_item, "field 'tvTitleSubItem'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingMainTemplateTwoAdapter.ViewHolder target = this.target;
        // Once target is nulled below, any later call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPic = null;
        target.tvTitleMainItem = null;
        target.tvTitleSubItem = null;
        target.tvPrice = null;
        target.tvActionName = null;
        target.tvOriginPrice = null;
    }
}
