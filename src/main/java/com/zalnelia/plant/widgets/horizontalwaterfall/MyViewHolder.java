package com.zalnelia.plant.widgets.horizontalwaterfall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnelia.plant.R;

/**
 * One row of the album wall; the adapter fills n with the row's pictures.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Row container. It is null if the item layout lacks ll_album_row.
     */
    LinearLayout n;

    public MyViewHolder(View itemView) {
        super(itemView);
        n = (LinearLayout) itemView.findViewById(R.id.ll_album_row);
    }
}
