/*
 * Looks up the title text, right text and right image under the source view and stores them in a
 * MeSettingsItem's fields. unbind clears the three fields and may run only once.
 */
package com.zalnelia.plant.ui.me.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class MeSettingsItem_ViewBinding implements Unbinder {
    private MeSettingsItem target;


    public MeSettingsItem_ViewBinding(MeSettingsItem target) {
        this(target, target);
    }

    public MeSettingsItem_ViewBinding(MeSettingsItem target, View source) {
        this.target = target;

        // If any of the three ids is missing under source, the lookup throws an exception naming
        // the quoted field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        MeSettingsItem target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
    }
}
