/*
 * Contract between the letter-composing fragments and their presenter. The presenter opens the
 * image picker and publishes a ParamTake; the view reports progress, failure and success.
 */
package com.zalnelia.plant.ui.find.letters.make;

import android.support.v4.app.Fragment;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;

interface LettersMakeBaseContract {

    /**
     * publishFailure receives -1 when fetching the upload token fails, -2 when the final post
     * request fails, and otherwise the position reported by QiniuManager's upload failure.
     */
    interface View extends BaseView<Presenter> {

        void complete();

        /**
         * Returning false makes complete stop before any image is saved.
         */
        boolean isCondition();

        void saveLetters();

        void showProgress();

        //上传失败（提示图片上传）
        void publishFailure(int type);

        void showError(String msg);

        void hideProgress();

        @Override
        boolean isActive();

        void publishSuccess();
    }

    interface Presenter extends BasePresenter {

        /**
         * The view's screen position is forwarded to the photo picker, and the fragment receives
         * the picked result.
         */
        void pickSelect(android.view.View v, Fragment fragment);

        void publish(ParamTake paramTake);
    }
}
