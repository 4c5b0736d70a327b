/*
 * Supplies the fixed set of letter template images. The constructor registers this presenter with
 * the view, and loadLettersData sends the view three drawable IDs in page order.
 */
package com.zalnelia.plant.ui.home.letters.select;

import com.zalnelia.plant.R;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class LettersSelectPresenter implements LettersSelectContract.Presenter {

    private final LettersSelectContract.View view;

    public LettersSelectPresenter(LettersSelectContract.View view) {
        this.view = Preconditions.checkNotNull(view, "LettersSelect cannot be null!");
        // This must run in the constructor, because the fragment calls the presenter from EInit
        // and onResume.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadLettersData() {
        List<Integer> list = new ArrayList<>();
        // List order sets the page order, so index 0 is the first template and that index reaches
        // the letter editor.
        list.add(R.mipmap.letters_one);
        list.add(R.mipmap.letters_two);
        list.add(R.mipmap.letters_three);
        view.showLetters(list);
    }
}
