/*
 * Lists users found by a search. Each row is a UserInfoItemView given the user, the search color
 * and the keyword, and tapping a row opens that user's info screen. The row position is stored in
 * the item view's tag at bind time and read back in onClick to pick the user.
 */
package com.zalnelia.plant.ui.find.search;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.find.search.detail.SearchBaseAdapter;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.UserInfoItemView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SearchUserAdapter extends SearchBaseAdapter<User, SearchUserAdapter.ViewHolder> implements View.OnClickListener
{
    public SearchUserAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.view_searchhead_user_item, parent, false);
        // One listener, this adapter, serves every row, and rows are told apart by their tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        User u = getItem(i);
        holder.vUserInfo.setUserInfo(u, getSearchColor(), getKeyword());
        holder.itemView.setTag(i);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int index = (int) view.getTag();
        // The user's uid goes to UserHeadView.toUserInfoActivity, so the row bound at position 0
        // opens the first user's screen.
        UserHeadView.toUserInfoActivity(getItem(index).getUid());
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.v_user_info)
        UserInfoItemView vUserInfo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
