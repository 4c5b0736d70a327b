/*
 * Connects a LettersAdapter row holder to its child views. The constructor looks up the five views
 * by id in the row and stores them in the holder's fields, and fails if any of them is missing or
 * has the wrong type. unbind sets those fields back to null. unbind may run only once per binding,
 * because the first call drops the target and a second call throws.
 */
package com.zalnelia.plant.ui.find.letters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingView;

public class LettersAdapter$ViewHolder_ViewBinding implements Unbinder {
	private LettersAdapter.ViewHolder target;

	public LettersAdapter$ViewHolder_ViewBinding(LettersAdapter.ViewHolder target, View source) {
		this.target = target;

		target.vUser = Utils.findRequiredViewAsType(source, R.id.v_user, "field 'vUser'", UserHeadView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.vValue = Utils.findRequiredViewAsType(source, R.id.v_value, "field 'vValue'", BqImageView.class);
		target.vOperating = Utils.findRequiredViewAsType(source, R.id.v_operating, "field 'vOperating'", UserOperatingView.class);
	}

	@Override
	public void unbind() {
		LettersAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vUser = null;
		target.tvName = null;
		target.tvTime = null;
		target.vValue = null;
		target.vOperating = null;
	}
}
