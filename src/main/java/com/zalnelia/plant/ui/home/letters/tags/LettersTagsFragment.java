/*
 * Shows a pull-to-refresh list of posts for one classify id, under a header with the tag's info
 * and related tags. Pull-down and tag change events ask the presenter for the first page, and
 * pull-up asks for the next one. The presenter answers through showList, showListMore, showError
 * and loadEnd. Scrolling derives an offset from the first visible row and uses it to fade the host
 * activity's toolbar colour.
 */
package com.zalnelia.plant.ui.home.letters.tags;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.helper.ComputeHelper;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.classify.ClassifyInfo;
import com.zalnelia.plant.data.eventbus.LettersTagEvent;
import com.zalnelia.plant.data.home.RequestLabels;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.home.HomeAttentionAdapter;
import com.zalnelia.plant.ui.other.classifylist.ClassifyListHeadView;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.TagHorizontalListView;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LettersTagsFragment extends BaseFragment implements LettersTagsContract.View {

    public static LettersTagsFragment newInstance(Bundle arguments) {
        LettersTagsFragment fragment = new LettersTagsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @BindView(R.id.recycler_find_letters_tags)
    PullToRefreshRecyclerView pullRefreshRecycler;
    private RecyclerView recyclerView;
    private HomeAttentionAdapter adapter;
    private String classifyId;
    private ClassifyListHeadView headView;
    private TagHorizontalListView tagListView;
    private LettersTagsContract.Presenter presenter;
    private BaseActivity baseActivity;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    @BindDimen(R.dimen.actionbar_statusbar_height)
    int actionbarStatusbarHeight;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // The arguments must carry CLASSIFY_ID, which starts as the activity extra. A
        // LettersTagEvent can replace it later.
        classifyId = getArguments().getString(LettersTagsActivity.CLASSIFY_ID);
        recyclerView = pullRefreshRecycler.getRefreshableView();

        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A null minid makes the presenter treat the reply as a first page and replace the
                // list.
                presenter.getList(classifyId, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The presenter supplies the cursor it saved from its last reply.
                presenter.getListMore(classifyId);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                float scrollY = computeScrollY();
                updateToolbarAlpha(scrollY);
            }
        });

        adapter = new HomeAttentionAdapter(getActivity());
        // The wrapper lets the classify header sit above the posts. The related-tag list is a
        // footer inside that header, not inside the list.
        HeaderAndFooterRecyclerViewAdapter headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        headView = new ClassifyListHeadView(getActivity());
        tagListView = new TagHorizontalListView(getContext());
        headView.addFooterView(tagListView);

        RecyclerViewUtils.setHeaderView(recyclerView, headView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        Utils.refReshing(this, pullRefreshRecycler);
    }

    /**
     * Estimates the scrolled distance by assuming every row is as tall as the first visible child:
     * (position + 1) × child height − child's decorated bottom. For example, position 0 with
     * height 600 and bottom 450 gives 150. Position 2 with height 300 and bottom 100 gives 800.
     * Position 0 is the header.
     */
    private int computeScrollY() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View childAt = recyclerView.getChildAt(0);
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int totalItemCount = linearLayoutManager.getItemCount();
        int height = recyclerView.getHeight();
        final int recyclerBottom = linearLayoutManager.getDecoratedBottom(childAt);
        int scrollY = (firstVisibleItemPosition + 1) * childAt.getHeight() - recyclerBottom;
        return scrollY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChangeEvent(LettersTagEvent event) {
        classifyId = event.getId();
        presenter.getList(classifyId, null);
    }

    @Override
    public void showList(RequestLabels labels) {
        // The header is rebuilt from the reply's tag on each first-page load, so title, subtitle,
        // background and description follow the selected tag.
        ClassifyInfo classifyInfo = new ClassifyInfo();
        Label tag = labels.getTag();
        classifyInfo.setBackground(tag.getBackground());
        classifyInfo.setTitle(tag.getName());
        classifyInfo.setSubTitle(tag.getSubName());
        classifyInfo.setDescription(tag.getDescription());
        headView.initInfo(classifyInfo);

        tagListView.setSelectTag(tag);
        tagListView.initTagList(labels.getRelatedTags());

        // The cast needs getPosts to return an ArrayList. The empty view shows when the posts are
        // null or empty.
        ArrayList<ArticleDetail> articleDetails = (ArrayList<ArticleDetail>) labels.getPosts();
        adapter.updateItems(articleDetails);
        boolean empty = ListUtil.isEmpty(articleDetails);
        if (empty) {
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showListMore(RequestLabels labels) {
        List<ArticleDetail> articleDetails = labels.getPosts();
        // Appends to the current items and leaves the header and the empty view as they are.
        adapter.addItems(articleDetails);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void loadEnd() {
        // Runs after every request, first page or more, and stops whichever refresh indicator is
        // showing.
        pullRefreshRecycler.onRefreshComplete();
    }

    @Override
    public void setPresenter(LettersTagsContract.Presenter presenter) {
        // Called from the presenter's constructor. A null presenter throws here.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each callback, so replies that arrive after the
        // fragment is detached are dropped.
        return isAdded();
    }

    private void updateToolbarAlpha(float scrollY) {
        // Scroll callbacks before EInit sets baseActivity leave the toolbar untouched.
        if (baseActivity == null) {
            return;
        }
        int maxOffset = actionbarStatusbarHeight;
        // The offset becomes a fraction of the action bar plus status bar height, clamped to 0..1.
        // With a height of 200, a scroll of 100 gives 0.5, 300 gives 1, and any negative value
        // gives 0.
        float v = ComputeHelper.clamp(scrollY / maxOffset, 0, 1);
        // The fraction is passed to compColor with transparent 0x00000000 and opaque white
        // 0xffffffff as the end colours.
        int decorationColor = ComputeHelper.compColor(v, 0x00000000, 0xffffffff);
        setToolbarColor(decorationColor);
    }

    private void setToolbarColor(int color) {
        baseActivity.setToolbarBackgroundColor(color);
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_tags_frag;
    }
}
