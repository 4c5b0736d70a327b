/*
 * Pairs the template-picker screen with its presenter. The presenter supplies template image
 * resource ids through showLetters, and the view opens the editor for a chosen position.
 */
package com.zalnelia.plant.ui.find.letters.select;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

import java.util.List;

public interface LettersSelectContract {

    interface View extends BaseView<Presenter> {

        /**
         * position is an index into the list last passed to showLetters.
         */
        void toLettersMake(int position);

        void showLetters(List<Integer> items);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        void loadLettersData();
    }
}
