package com.zalnelia.plant.ui.takephoto;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.common.internal.Preconditions;

/**
 * Opens the gallery for the camera screen; the picked image comes back to the fragment as the
 * result's data uri.
 */
public class TakePhotoPresenter implements TakePhotoContract.Presenter {

    private final TakePhotoContract.View view;

    public TakePhotoPresenter(TakePhotoContract.View view) {
        this.view = Preconditions.checkNotNull(view, "TakePhotoView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void pickFromGallery(Fragment fragment, String chooserTitle, int requestCode) {
        // Only images that can be opened as streams are offered. The chooser always lists the
        // pickers under chooserTitle. The result goes to the fragment's onActivityResult with
        // requestCode.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(intent, chooserTitle), requestCode);
    }

    @Override
    public void start() {

    }
}
