/*
 * Pairs the template-picker view and presenter. The presenter loads a list of image resource IDs,
 * the view shows them, and a chosen index starts the letter editor.
 */
package com.zalnelia.plant.ui.home.letters.select;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

import java.util.List;

public interface LettersSelectContract {

    interface View extends BaseView<Presenter> {
        void toLettersMake(int position);

        void showLetters(List<Integer> list);

        @Override
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void loadLettersData();
    }

}
