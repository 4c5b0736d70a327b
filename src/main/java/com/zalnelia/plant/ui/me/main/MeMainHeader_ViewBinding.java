/*
 * Connects a MeMainHeader to its child views. The constructor looks up seven required views under
 * the source view and stores them in the target's fields. It then attaches click listeners to the
 * followers and follow views, and both listeners forward to target.onClick. unbind undoes all of
 * this by nulling the fields and detaching both listeners, and it may run only once.
 */
package com.zalnelia.plant.ui.me.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.TabHorizontalSort;

public class MeMainHeader_ViewBinding implements Unbinder {
    private MeMainHeader target;

    /**
     * Both views are kept here only so unbind can detach their listeners, because the target has
     * no fields for them.
     */
    private View viewFollowers;
    private View viewFollow;

    /**
     * The target itself is used as the root to search, so its layout must already be inflated when
     * this runs.
     */
    public MeMainHeader_ViewBinding(MeMainHeader target) {
        this(target, target);
    }

    public MeMainHeader_ViewBinding(final MeMainHeader target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is absent under source, so a
        // layout missing any of these ids breaks construction.
        target.vUser = Utils.findRequiredViewAsType(source, R.id.v_user, "field 'vUser'", BqImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.followersCount = Utils.findRequiredViewAsType(source, R.id.followers_count, "field 'followersCount'", TextView.class);
        target.followCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'followCount'", TextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
        target.vTabsort = Utils.findRequiredViewAsType(source, R.id.v_tabsort, "field 'vTabsort'", TabHorizontalSort.class);
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.followers, "method 'onClick'");
        viewFollowers = view;
        // The debouncing listener ignores further taps until the main thread has run again, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners call the same onClick and pass the tapped view, so onClick can
                // branch on that view's id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow, "method 'onClick'");
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MeMainHeader target = this.target;
        // A second call throws here, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vUser = null;
        target.tvName = null;
        target.followersCount = null;
        target.followCount = null;
        target.introduction = null;
        target.vTabsort = null;
        target.toolbarLine = null;

        // Clearing the listeners drops the anonymous classes' captured reference to target.
        viewFollowers.setOnClickListener(null);
        viewFollowers = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
    }
}
