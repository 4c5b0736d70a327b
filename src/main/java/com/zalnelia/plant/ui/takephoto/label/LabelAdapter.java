/*
 * Shows the available labels as a RecyclerView list. Each row is coloured by its Label's selected
 * flag, and a tapped row is reported by its position to the registered MItemClickListener.
 */
package com.zalnelia.plant.ui.takephoto.label;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder>
        implements View.OnClickListener {
    private MItemClickListener itemClickListener;
    private List<Label> labels;
    private int selectedColor;
    private int normalColor;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so the fragment's changes to a
     * label's selected flag appear after notifyDataSetChanged. Both colours are resolved once
     * here.
     */
    public LabelAdapter(Context context, List<Label> availableLabels) {
        this.labels = availableLabels;
        this.selectedColor = context.getResources().getColor(R.color.theme);
        this.normalColor = context.getResources().getColor(R.color.textcolor_black);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.takephoto_label_item, parent, false);
        // The adapter itself is the single click listener for all rows; it finds the row through
        // the position tag set in onBindViewHolder.
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Label label = labels.get(position);
        holder.tvContent.setTextColor(label.isSelect() ? selectedColor : normalColor);
        holder.tvContent.setText(label.getName());
        // Holds the bound position so that onClick can report it.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of throwing.
        return labels == null ? 0 : labels.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (itemClickListener != null) {
            // Unboxes the Integer position tag written in onBindViewHolder.
            int position = (int) view.getTag();
            itemClickListener.onItemClick(view, position);
        }
    }
}
