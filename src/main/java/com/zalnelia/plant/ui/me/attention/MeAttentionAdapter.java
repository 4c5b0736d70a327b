/*
 * Shows User items in a RecyclerView, one UserInfoItemView per row. Storage, getItem and the
 * update and add methods come from BaseRecyclerAdapter; this class only inflates the row layout
 * and pushes each user into its view.
 */
package com.zalnelia.plant.ui.me.attention;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.widgets.mview.UserInfoItemView;

/**
 * 粉丝，关注的用户列表
 */
public class MeAttentionAdapter extends BaseRecyclerAdapter<User, MeAttentionAdapter.ViewHolder> {

    @Override
    public MeAttentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while still using the parent's
        // layout params.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_attention_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_user)
        UserInfoItemView vUser;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binds once per holder, so a recycled row keeps its looked-up view.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(MeAttentionAdapter.ViewHolder viewHolder, int position) {
        // Each time a row is shown or reused, the user at that position replaces whatever it
        // showed before.
        viewHolder.vUser.setUserInfo(getItem(position));
    }
}
