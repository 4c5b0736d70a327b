/*
 * Connects LettersFragment to its layout. The constructor finds the recycler, app bar and header
 * by id, wires the add-letters button to toAddLetters, and reads the toolbar height dimension and
 * the author-count string from resources. unbind clears the three view fields and the button's
 * listener, and throws if called a second time.
 */
package com.zalnelia.plant.ui.find.letters;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.other.classifylist.ClassifyListHeadView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;

public class LettersFragment_ViewBinding implements Unbinder {
	private LettersFragment target;

	private View addLettersView;

	public LettersFragment_ViewBinding(final LettersFragment target, View source) {
		this.target = target;

		View view;
		target.prRecycler = Utils.findRequiredViewAsType(source, R.id.pr_letters_recycler, "field 'prRecycler'", PullToRefreshRecyclerView.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
		target.vLetterHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vLetterHead'", ClassifyListHeadView.class);
		view = Utils.findRequiredView(source, R.id.ib_add_letters, "method 'toAddLetters'");
		addLettersView = view;
		// ButterKnife's DebouncingOnClickListener ignores further clicks until the current one is
		// handled, so a quick double tap does not call toAddLetters twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.toAddLetters();
			}
		});

		Context context = source.getContext();
		Resources res = context.getResources();
		// Rounded to whole pixels; the fragment uses it as the distance over which the toolbar
		// fades in.
		target.actionbarStatusbarHeight = res.getDimensionPixelSize(R.dimen.actionbar_statusbar_height);
		target.producedPeopleNum = res.getString(R.string.produced_people_num);
	}

	@Override
	public void unbind() {
		LettersFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.prRecycler = null;
		target.appBarLayout = null;
		target.vLetterHead = null;

		// The button reference is kept only so its listener can be removed here. The resource
		// fields are left as they are.
		addLettersView.setOnClickListener(null);
		addLettersView = null;
	}
}
