/*
 * Ties a presenter to the about view: the constructor rejects a null fragment and registers itself
 * on it through setPresenter.
 */
package com.zalnelia.plant.ui.me.about;

import com.facebook.common.internal.Preconditions;

public class MeAboutPresenter implements MeAboutContract.Presenter {
    private final MeAboutContract.View view;

    public MeAboutPresenter(MeAboutFragment meAboutFragment) {
        // checkNotNull throws NullPointerException when the fragment is null, before setPresenter
        // is reached.
        view = Preconditions.checkNotNull(meAboutFragment);
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
