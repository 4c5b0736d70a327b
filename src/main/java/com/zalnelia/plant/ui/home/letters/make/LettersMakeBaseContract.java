/*
 * Defines what a letter-making screen and its presenter offer each other: the view exposes
 * progress, result and validation hooks, and the presenter picks images and publishes a prepared
 * ParamTake.
 */
package com.zalnelia.plant.ui.home.letters.make;

import android.support.v4.app.Fragment;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.takephoto.publish.ParamTake;

interface LettersMakeBaseContract {
    /**
     * 页面需要实现的接口
     */
    interface View extends BaseView<Presenter> {

        void saveLetters();

        void showProgress();

        void hideProgress();

        /**
         * The code marks which stage failed, and the view uses it to decide whether to show a
         * generic toast.
         */
        void publishFailure(int requestCode);

        void publishSuccess();

        void showShare();

        void complete();

        void showError(String error);

        /**
         * Callbacks check this before touching a view that may have been detached.
         */
        boolean isActive();

        /**
         * 验证页面数据
         */
        boolean isCondition();
    }

    /**
     * presenter
     */
    interface Presenter extends BasePresenter {


        void pickSelect(android.view.View view, Fragment fragment);

        void publish(ParamTake paramTake);
    }
}
