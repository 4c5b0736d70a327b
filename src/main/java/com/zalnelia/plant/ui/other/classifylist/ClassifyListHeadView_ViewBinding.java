/*
 * Wires ClassifyListHeadView's annotated fields to the children of its inflated layout and clears
 * them again. A lookup fails for any missing or mistyped view, and unbind may run only once.
 */
package com.zalnelia.plant.ui.other.classifylist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;

public class ClassifyListHeadView_ViewBinding implements Unbinder {
    private ClassifyListHeadView target;

    public ClassifyListHeadView_ViewBinding(ClassifyListHeadView target) {
        // Uses the view itself as the search root, matching ButterKnife.bind(this, this) in
        // initViews.
        this(target, target);
    }

    public ClassifyListHeadView_ViewBinding(ClassifyListHeadView target, View source) {
        this.target = target;

        // Each lookup searches source by ID and casts to the field's type. The quoted field name
        // appears in the error when a view is missing or has the wrong type.
        target.vBackground = Utils.findRequiredViewAsType(source, R.id.v_background, "field 'vBackground'", BqImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.footerview = Utils.findRequiredViewAsType(source, R.id.footerview, "field 'footerview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassifyListHeadView target = this.target;
        // Clearing target on the first call makes a second unbind throw rather than pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBackground = null;
        target.title = null;
        target.subtitle = null;
        target.content = null;
        target.footerview = null;
    }
}
