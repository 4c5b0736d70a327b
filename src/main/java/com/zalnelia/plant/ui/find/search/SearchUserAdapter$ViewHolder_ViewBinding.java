/*
 * Binds SearchUserAdapter.ViewHolder's vUserInfo to the v_user_info view, requiring it to be a
 * UserInfoItemView. unbind nulls the field and the holder reference, and a second call throws
 * IllegalStateException.
 */
package com.zalnelia.plant.ui.find.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserInfoItemView;

public class SearchUserAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private SearchUserAdapter.ViewHolder holder;

    public SearchUserAdapter$ViewHolder_ViewBinding(SearchUserAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.vUserInfo = Utils.findRequiredViewAsType(source, R.id.v_user_info, "field 'vUserInfo'", UserInfoItemView.class);
    }

    @Override
    public void unbind() {
        SearchUserAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;

        holder.vUserInfo = null;
    }
}
