/*
 * Butter Knife view binding for LettersEdittextFragment. The constructor looks up the required
 * EditTitleContentView by id and stores it in the fragment's field; unbind clears that field
 * again.
 */
package com.zalnelia.plant.ui.find.letters.edittext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.EditTitleContentView;

public class LettersEdittextFragment_ViewBinding implements Unbinder {
    private LettersEdittextFragment target;

    @UiThread
    public LettersEdittextFragment_ViewBinding(LettersEdittextFragment target, View source) {
        this.target = target;

        // Butter Knife throws here if the layout lacks the id or the view has a different type.
        target.etTitleContent = Utils.findRequiredViewAsType(source, R.id.et_title_content, "field 'etTitleContent'", EditTitleContentView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LettersEdittextFragment target = this.target;
        // The target is cleared before the field is nulled, so a second unbind call throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitleContent = null;
    }
}
