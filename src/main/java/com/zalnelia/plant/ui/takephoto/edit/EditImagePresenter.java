/*
 * Presenter for the image editing screen. Its only work is starting the photo picker through
 * ImagePickerManager, and start does nothing.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.facebook.common.internal.Preconditions;

public class EditImagePresenter implements EditImageContract.Presenter {

    private final EditImageContract.View view;

    /**
     * Registers itself with the view at construction, so creating the presenter is enough to
     * connect both sides.
     */
    public EditImagePresenter(@NonNull EditImageContract.View editImageView) {
        view = Preconditions.checkNotNull(editImageView, "editImageView cannot be null!");
        view.setPresenter(this);
    }

    @Override
    public void pickSelect(View view,Fragment fragment) {
        // The view argument is not used; only the fragment and the constant 1 are passed to
        // pickPhoto.
        ImagePickerManager.pickPhoto(fragment, 1);
    }


    @Override
    public void start() {

    }
}
