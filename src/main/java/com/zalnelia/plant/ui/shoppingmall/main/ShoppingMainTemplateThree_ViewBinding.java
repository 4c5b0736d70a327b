/*
 * Connects the title and picture fields of ShoppingMainTemplateThree to views in its layout. The
 * constructor throws if either id is missing or the view has another type. unbind nulls both
 * fields, and a second call throws.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class ShoppingMainTemplateThree_ViewBinding implements Unbinder {
    private ShoppingMainTemplateThree target;

    @UiThread
    public ShoppingMainTemplateThree_ViewBinding(ShoppingMainTemplateThree target) {
        // The template inflates its layout into itself, so it is both the object that receives the
        // fields and the view searched for them.
        this(target, target);
    }

    @UiThread
    public ShoppingMainTemplateThree_ViewBinding(ShoppingMainTemplateThree target, View source) {
        this.target = target;

        target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
        target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", BqImageView.class);
    }

    @Override
    public void unbind() {
        ShoppingMainTemplateThree target = this.target;
        // target is nulled right after this check, so the check catches any repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleMain = null;
        target.vPic = null;
    }
}
