/*
 * The contract between the label screen's view, LabelFragment, and its presenter, LabelPresenter,
 * which loads the labels from the API and merges them with the current selection.
 */
package com.zalnelia.plant.ui.takephoto.label;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.List;

public interface LabelContract {


    interface View extends BaseView<Presenter> {
        void complete();

        void showProgress();

        boolean isActive();

        void hideProgress();

        /**
         * 选择了标签
         *
         * @param position 选中了标签列表里的哪一个，从 0 开始
         */
        void selectLabel(int position);

        void loadError(String message);

        void initLabel(List<Label> labels);

        /**
         * Returns the fragment's live selection list; the presenter puts these labels first when
         * it merges.
         */
        List<Label> getSelectLabel();

        void setEmpty();

        void refreshData();
    }

    interface Presenter extends BasePresenter {

        void loadLabel();

        /**
         * Combines the current selection with newly loaded labels and passes the result to
         * initLabel.
         */
        void mergeLabel(List<Label> labels);
    }
}
