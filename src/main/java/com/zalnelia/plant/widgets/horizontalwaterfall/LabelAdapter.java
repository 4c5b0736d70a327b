/*
 * Shows a list of labels as text items and reports taps by adapter position. One shared click
 * listener serves every row. It reads the position stored as the text view's tag during binding
 * and passes it to the ItemListener given at construction.
 */
package com.zalnelia.plant.widgets.horizontalwaterfall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

    private List<Label> labels;

    private Context context;
    private ItemClickListener itemClickListener;
    private ItemListener itemListener;

    public LabelAdapter(Context context, List<Label> labels,ItemListener itemListener) {
        this.labels = labels;
        this.context = context;
        this.itemListener = itemListener;
        this.itemClickListener = new ItemClickListener();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_find_album_label, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Does nothing for a null or empty list. Since getItemCount returns 0 for null, binding is
        // not requested in that case.
        if (labels !=null && labels.size()>0) {
            Label label = labels.get(position);
            holder.textView.setText(label.getName());
            // The position is recorded at bind time, so the listener receives the index the row
            // had when it was last bound.
            holder.textView.setTag(position);
            holder.textView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return labels ==null?0: labels.size();
    }



    class ItemClickListener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Taps are ignored when no listener is set. The tag is unboxed from the Integer stored
            // in onBindViewHolder.
            if (itemListener !=null)
            itemListener.clickItem((Integer)view.getTag());
        }
    }

    public interface ItemListener{
        void clickItem(int position);
    }


}
