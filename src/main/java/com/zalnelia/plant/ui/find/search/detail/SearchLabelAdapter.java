/*
 * Shows tag search results as rows. It inflates one label row per item and has the row's LabelView
 * draw the label with the shared keyword and highlight colour from the base adapter.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.widgets.mview.LabelView;

public class SearchLabelAdapter extends SearchBaseAdapter<Label, SearchLabelAdapter.ViewHolder> {

    public SearchLabelAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.find_searchdetail_label_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Label label = getItem(position);
        // The colour already on the view serves as the normal text colour, and the search colour
        // is passed separately for the highlighted part.
        int textColor = holder.vLabel.getCurrentTextColor();
        holder.vLabel.setLabel(label, getKeyword(), textColor, getSearchColor());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_label)
        LabelView vLabel;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the holder's constructor does the view lookup once per created row, not
            // on every bind.
            ButterKnife.bind(this, itemView);
        }
    }

}
