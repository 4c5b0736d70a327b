/*
 * Pairs the text-editing view with its presenter. The view reports completion and text changes,
 * and the presenter receives the edit type and final string to publish.
 */
package com.zalnelia.plant.ui.takephoto.edit;

import android.text.Editable;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

public interface EditCharContract {

    interface Presenter extends BasePresenter {

        void complete(int type,String value);

    }

    interface View extends BaseView<Presenter> {

        void complete();

        boolean isActive();

        void setContent(Editable s);
    }
}
