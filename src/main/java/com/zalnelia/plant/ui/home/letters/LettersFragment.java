/*
 * Shows one letter category. A collapsing header holds the category info and, when there are
 * authors, a strip of them, above a ViewPager with one LettersPageFragment per tab title. EInit
 * reads the category id from the arguments, builds the pages and listens to the AppBarLayout
 * offset. The offset listener posts a LettersPullModeEvent on EventBus and fades the toolbar from
 * transparent to white over the first actionbarStatusbarHeight pixels of collapse. EInit calls the
 * presenter without creating one, so setPresenter must have run by then; the getList result
 * arrives in showList, and a LetterNewEvent or a reset loads it again.
 */
package com.zalnelia.plant.ui.home.letters;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.helper.ComputeHelper;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.classify.ClassifyInfo;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.zalnelia.plant.data.eventbus.LetterNewEvent;
import com.zalnelia.plant.data.eventbus.LettersPullModeEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.home.letters.select.LettersSelectActivity;
import com.zalnelia.plant.ui.other.classifylist.ClassifyListHeadView;
import com.zalnelia.plant.widgets.mview.TitleFragmentAdapter;
import com.zalnelia.plant.widgets.mview.UserHorizontalListView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The letter board: the category header with its authors over one tab per list (all letters,
 * highlighted letters); pull-down refresh is allowed only while the header is fully expanded.
 */
public class LettersFragment extends BaseFragment implements LettersContract.View {
    @BindView(R.id.app_bar) AppBarLayout appBarLayout;
    @BindView(R.id.v_head) ClassifyListHeadView vLetterHead;
    @BindView(R.id.viewpager) ViewPager viewpager;
    @BindView(R.id.viewpagertab) SmartTabLayout viewpagertab;
    @BindView(R.id.fl_header_container) RelativeLayout flHeaderContainer;

    @BindDimen(R.dimen.actionbar_statusbar_height) int actionbarStatusbarHeight;
    @BindString(R.string.produced_people_num) String producedPeopleNum;

    private LettersContract.Presenter presenter;
    private UserHorizontalListView userHorizontalListView;
    private String classifyId;

    public static LettersFragment newInstance(Bundle bundle) {
        LettersFragment fragment = new LettersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(LettersContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_letters_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // getArguments() must not be null here, which holds when the fragment is created through
        // newInstance with a bundle.
        classifyId = getArguments().getString(LettersActivity.CLASSIFY_ID);
        // Created once and reused by every showList call that has authors.
        userHorizontalListView = new UserHorizontalListView(getContext());
        setupPager();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //只有头部完全展开时可以下拉刷新
                if (verticalOffset == 0) {
                    EventBus.getDefault().post(new LettersPullModeEvent(PullToRefreshBase.Mode.BOTH));
                } else {
                    EventBus.getDefault().post(new LettersPullModeEvent(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH));
                }
                // verticalOffset is 0 when expanded and negative while collapsing. Negating it
                // gives the collapsed distance, e.g. -60 becomes 60.
                updateToolbarColorByOffset(-verticalOffset);
            }
        });
        // A null minId loads the category from the start.
        presenter.getList(classifyId, null);
    }

    /**
     * One page per tab title; page i asks for highlight i (0 all letters, 1 highlighted ones).
     */
    private void setupPager() {
        String[] titles = getResources().getStringArray(R.array.letters_tabs);
        List<Fragment> fragments = new ArrayList<>();
        // The number of pages follows the length of the letters_tabs array, and every page gets
        // the same classify id.
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString(LettersActivity.CLASSIFY_ID, classifyId);
            bundle.putInt("highlight", i);
            fragments.add(LettersPageFragment.newInstance(bundle));
        }
        // Pages are nested inside this fragment, so they live in the child fragment manager rather
        // than the activity's.
        TitleFragmentAdapter adapter = new TitleFragmentAdapter(getChildFragmentManager(), fragments);
        adapter.setPageTitles(titles);
        viewpager.setAdapter(adapter);
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    public void EResetInit() {
        super.EResetInit();
        // Guards against a reset that comes before a presenter has been set.
        if (null != presenter) {
            presenter.getList(classifyId, null);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showList(RequestClassify<ArticleDetail> response) {
        // The category may be null; initInfo receives it as it is.
        ClassifyInfo category = response.getCategory();
        vLetterHead.initInfo(category);
        List<User> authors = response.getAuthors();
        int authorsNum = authors == null ? 0 : authors.size();
        // The author strip is added only when there is at least one author and a category to read
        // the total from.
        if (authorsNum > 0 && category != null) {
            // producedPeopleNum is a format string; the category's total author count fills its
            // placeholder.
            String peopleText = String.format(producedPeopleNum, category.getTotalAuthors());
            userHorizontalListView.initUserList(authors, peopleText);
            // The same UserHorizontalListView instance is filled again and added on each such
            // call.
            vLetterHead.addFooterView(userHorizontalListView);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    @OnClick(R.id.ib_add_letters)
    public void toAddLetters() {
        // Bound to the add button by @OnClick.
        LettersSelectActivity.startActivity(getActivity());
    }

    /**
     * A new letter changes the authors of the board, so the header is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLetterNewEvent(LetterNewEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, so the
        // presenter call starts from the UI thread.
        presenter.getList(classifyId, null);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    private void updateToolbarColorByOffset(int offset) {
        // The collapsed distance is divided by the bar height and clamped to 0..1. With a height
        // of 120 px, 60 px gives 0.5 and 200 px gives 1.
        float deltaProgress = ComputeHelper.clamp(offset / (float) actionbarStatusbarHeight, 0, 1);
        // 由透明渐变为白色
        int color = ComputeHelper.compColor(deltaProgress, 0, -1);
        // getActivity() is null once detached. The cast assumes the host activity is a
        // BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        if (null != activity) {
            activity.setToolbarBackgroundColor(color);
        }
    }
}
