/*
 * Declares the view and presenter pair for the photo screen. The view exposes camera controls,
 * reveal toggling and publishing, while the presenter only opens the gallery picker, using a
 * chooser title and request code chosen by the fragment.
 */
package com.zalnelia.plant.ui.takephoto;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.takephoto.Point;

public interface TakePhotoContract {

    interface View extends BaseView<Presenter> {
        boolean isActive();

        void takePhotograph();
        void setFlash(ImageView ivFlash);
        void setPhotoScale(ImageView ivScale);
        void oerturnPhotograph(ImageView ivPhotograph);
        void cancleTake();
        void pickFromGallery(final ImageView ivPickImg);
        void toPublish(String path);
        void toggleContent(Point startPoint);
    }


    interface Presenter extends BasePresenter {
        void pickFromGallery(Fragment fragment,String chooserTitle,int requestCode);
    }
}
