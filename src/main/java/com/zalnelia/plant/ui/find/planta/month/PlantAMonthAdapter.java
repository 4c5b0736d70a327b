/*
 * Lists month entries as single text rows and reports taps to an optional listener, together with
 * the tapped row's position. The position is stored as the row view's tag at bind time and read
 * back in the click handler, because the listener is attached once per created view.
 */
package com.zalnelia.plant.ui.find.planta.month;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.data.find.DailyPlantMonth;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 每日一植：月份列表
 */
public class PlantAMonthAdapter extends BaseRecyclerAdapter<DailyPlantMonth, PlantAMonthAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private MItemClickListener itemClickListener;

    public PlantAMonthAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.find_plant_a_month_item, parent, false);
        // One listener per created view, not per bind. It reads the position from the tag, which
        // onBindViewHolder refreshes each time the view is reused.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Hands the click to the GrowingIO agent before the app's own handling.
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    // The unboxing cast relies on the tag being the Integer set in
                    // onBindViewHolder, which runs before the row can be tapped.
                    itemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvMonth.setText(getItem(position).getMonth());
        // This must run on every bind: a recycled view still carries the position of the row it
        // showed before.
        holder.itemView.setTag(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;

        ViewHolder(View view) {
            super(view);
            tvMonth = (TextView) view.findViewById(R.id.tv_month);
        }
    }
}
