/*
 * Looks up the title text, right text, icon and right image under the source view and stores them
 * in a MessageCategoryItem's fields. unbind clears all four fields and may run only once, throwing
 * on any later call.
 */
package com.zalnelia.plant.ui.me.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MessageCategoryItem_ViewBinding implements Unbinder {
    private MessageCategoryItem target;


    public MessageCategoryItem_ViewBinding(MessageCategoryItem target) {
        this(target, target);
    }

    public MessageCategoryItem_ViewBinding(MessageCategoryItem target, View source) {
        this.target = target;

        // If any of these ids is missing under source, construction throws with the quoted field
        // name in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageCategoryItem target = this.target;
        // This check stops a second unbind, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.ivIcon = null;
        target.ivRight = null;
    }
}
