/*
 * Binds the views of one cart row into the fields of ShoppingMallCartAdapter.ViewHolder by
 * resource id, and releases them again. The constructor looks up twelve ids in the row view with
 * findRequiredViewAsType, passing a field description that ends up in the error if an id is
 * absent. unbind nulls the stored holder and each field, so the row's views are no longer
 * reachable through it, and a second call throws IllegalStateException.
 */
package com.zalnelia.plant.ui.shoppingmall.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.CountView2;

public class ShoppingMallCartAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, and doubles as the marker that unbinding has
     * already happened.
     */
    private ShoppingMallCartAdapter.ViewHolder holder;


    public ShoppingMallCartAdapter$ViewHolder_ViewBinding(ShoppingMallCartAdapter.ViewHolder target, View source) {
        this.holder = target;
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field \'ivCheck\'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field \'tvPrice\'", TextView.class);
        target.itemRightTxt = Utils.findRequiredViewAsType(source, R.id.item_right_txt, "field \'itemRightTxt\'", TextView.class);
        target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field \'vPic\'", BqImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field \'llRoot\'", LinearLayout.class);
        // The layout id is count_view while the field is countView2, so a layout rename must
        // change only the id side.
        target.countView2 = Utils.findRequiredViewAsType(source, R.id.count_view, "field \'countView2\'", CountView2.class);
        target.tvDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field \'tvDeliveryMethod\'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field \'tvDeliveryTime\'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field \'tvState\'", TextView.class);
        target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field \'tvActionName\'", TextView.class);
        target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field \'tvExtra\'", TextView.class);
    }


    @Override
    public void unbind() {
        ShoppingMallCartAdapter.ViewHolder target = this.holder;
        // Guards against a double unbind, since the fields were already cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.ivCheck = null;
            target.tvPrice = null;
            target.itemRightTxt = null;
            target.vPic = null;
            target.tvName = null;
            target.llRoot = null;
            target.countView2 = null;
            target.tvDeliveryMethod = null;
            target.tvDeliveryTime = null;
            target.tvState = null;
            target.tvActionName = null;
            target.tvExtra = null;
        }
    }
}
