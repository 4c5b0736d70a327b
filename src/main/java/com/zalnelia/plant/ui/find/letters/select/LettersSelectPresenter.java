/*
 * Supplies a fixed list of two template image resource ids to the select view. The constructor
 * registers itself with the view through setPresenter, so constructing a presenter is enough to
 * connect the pair.
 */
package com.zalnelia.plant.ui.find.letters.select;

import com.zalnelia.plant.R;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class LettersSelectPresenter implements LettersSelectContract.Presenter {

    private final LettersSelectContract.View view;

    public LettersSelectPresenter(LettersSelectContract.View view) {
        // A null view fails here with this message.
        this.view = Preconditions.checkNotNull(view, "LettersSelect cannot be null!");
        this.view.setPresenter(this);
    }

    /**
     * This runs on every fragment resume but does nothing, so the list loads only from EInit.
     */
    @Override
    public void start() {
    }

    @Override
    public void loadLettersData() {
        List<Integer> items = new ArrayList<>();
        // The order sets the positions: 0 is letters_one and 1 is letters_two, and that index is
        // what a tap passes to LettersMakeActivity.
        items.add(R.mipmap.letters_one);
        items.add(R.mipmap.letters_two);
        view.showLetters(items);
    }
}
