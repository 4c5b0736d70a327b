/*
 * Turns a finished edit into a StringEvent on the default EventBus, where a subscriber such as
 * EditImageFragment.onStringEvent matches it by type. start does nothing.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.support.annotation.NonNull;

import com.zalnelia.plant.data.eventbus.StringEvent;
import com.facebook.common.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public class EditCharPresenter implements EditCharContract.Presenter {

    private final EditCharContract.View view;

    /**
     * Registers itself with the view at construction, so creating the presenter is enough to
     * connect both sides.
     */
    public EditCharPresenter(@NonNull EditCharContract.View editCharView) {
        view = Preconditions.checkNotNull(editCharView, "editCharView cannot be null!");
        view.setPresenter(this);
    }

    @Override
    public void complete(int type, String value) {
        // The value is posted as given, even when it is empty.
        StringEvent event = new StringEvent(type, value);
        EventBus.getDefault().post(event);
    }

    @Override
    public void start() {

    }
}
