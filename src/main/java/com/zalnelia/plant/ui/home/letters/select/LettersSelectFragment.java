/*
 * Shows letter templates as a scaling, swipeable pager. EInit builds the pager and adapter before
 * asking the presenter for data, because showLetters writes into that adapter. The presenter has
 * to be set first, by the presenter's own constructor, because EInit and onResume call it. Tapping
 * a page passes its index to LettersMakeActivity. A ShareContentEvent finishes the host activity.
 */
package com.zalnelia.plant.ui.home.letters.select;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.transformer.ScaleInTransformer;
import com.zalnelia.plant.data.eventbus.ShareContentEvent;
import com.zalnelia.plant.ui.home.letters.make.LettersMakeActivity;
import com.facebook.common.internal.Preconditions;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LettersSelectFragment extends BaseFragment implements LettersSelectContract.View {

    @BindView(R.id.vp_image)
    ViewPager vpImage;
    private LettersSelectPagerAdapter adapter;
    private LettersSelectContract.Presenter presenter;

    public static LettersSelectFragment newInstance() {
        return new LettersSelectFragment();
    }

    @Override
    public void setPresenter(LettersSelectContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first. The shown presenter's start() does nothing.
        this.presenter.start();
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_select_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        setupPager();
        presenter.loadLettersData();
    }

    private void setupPager() {
        adapter = new LettersSelectPagerAdapter(getContext());
        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is the page's index in the presenter's list, and it is passed on as
                // the template choice.
                toLettersMake(position);
            }
        });
        // ViewPager takes the margin in pixels. With an offscreen limit of 5, all three shown
        // templates stay built.
        vpImage.setPageMargin(10);
        vpImage.setOffscreenPageLimit(5);
        vpImage.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vpImage.setPageTransformer(true, new ScaleInTransformer());
        vpImage.setAdapter(adapter);
    }

    @Override
    public void toLettersMake(int position) {
        LettersMakeActivity.startActivity(getActivity(), position);
    }

    @Override
    public void showLetters(List<Integer> list) {
        adapter.updateItems(list);
        // Moving to page 0 only when pages exist avoids selecting into an empty pager.
        if (adapter.getCount() >= 1) {
            vpImage.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(ShareContentEvent event) {
        // Closes the whole host activity on the main thread, not just this fragment.
        getActivity().finish();
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
