/*
 * Connects PlantAMonthFragment's rvMonth field to the rv_month view of the inflated layout,
 * failing if that view is missing or is not a RecyclerView. unbind clears the field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.zalnelia.plant.ui.find.planta.month;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;

public class PlantAMonthFragment_ViewBinding implements Unbinder {
    private PlantAMonthFragment target;

    public PlantAMonthFragment_ViewBinding(PlantAMonthFragment frag, View source) {
        this.target = frag;
        frag.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlantAMonthFragment frag = target;
        if (frag == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        frag.rvMonth = null;
    }
}
