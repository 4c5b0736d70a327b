/*
 * Shows the letter templates as a swipeable ViewPager of images and opens LettersMakeActivity for
 * whichever page is tapped. EInit builds the pager adapter and then asks the presenter for the
 * template ids, which come back through showLetters. Because of that, setPresenter must have run
 * before EInit and before onResume, since both of them use the presenter.
 */
package com.zalnelia.plant.ui.find.letters.select;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.transformer.ScaleInTransformer;
import com.zalnelia.plant.ui.find.letters.make.LettersMakeActivity;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class LettersSelectFragment extends BaseFragment implements LettersSelectContract.View {

    private LettersSelectPagerAdapter pagerAdapter;
    private LettersSelectContract.Presenter presenter;

    @BindView(R.id.vp_image) ViewPager vpImage;

    public static LettersSelectFragment newInstance() {
        return new LettersSelectFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_select_frag;
    }

    @Override
    public void setPresenter(LettersSelectContract.Presenter presenter) {
        // checkNotNull throws on null, so a missing presenter fails here rather than later in
        // EInit or onResume.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean onBackPressed() {
        // Back is never consumed here, so the host activity always handles it.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume; LettersSelectPresenter's version does nothing.
        presenter.start();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The adapter must exist before loadLettersData, because the presenter calls showLetters
        // and therefore updateItems during that call.
        setupPager();
        presenter.loadLettersData();
    }

    private void setupPager() {
        pagerAdapter = new LettersSelectPagerAdapter(getContext());
        pagerAdapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                toLettersMake(position);
            }
        });
        vpImage.setPageMargin(10);
        // A limit of 5 keeps up to five pages on each side alive, so both of the two templates
        // stay created.
        vpImage.setOffscreenPageLimit(5);
        vpImage.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vpImage.setPageTransformer(true, new ScaleInTransformer());
        vpImage.setAdapter(pagerAdapter);
    }

    @Override
    public void toLettersMake(int position) {
        LettersMakeActivity.startActivity(getActivity(), position);
    }

    @Override
    public void showLetters(List<Integer> items) {
        pagerAdapter.updateItems(items);
        // The pager jumps to the first page only when the list is not empty. With the two
        // templates the count is 2, so page 0 is selected.
        if (pagerAdapter.getCount() >= 1) {
            vpImage.setCurrentItem(0);
        }
    }

    @Override
    public boolean isActive() {
        // isAdded is true only while the fragment is attached to its activity.
        return isAdded();
    }
}
