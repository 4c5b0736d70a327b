/*
 * Shows the letter posts of one category: a collapsing header with the category info and an author
 * strip, above a pull-to-refresh list backed by LettersAdapter. EInit reads the classify id,
 * builds the list and starts a refresh. Pull-down calls presenter.getList and pull-up calls
 * presenter.getListMore, and the results come back through showList, showListMore, showError and
 * loadEnd. The app bar's offset decides whether pull-down refresh is allowed and how opaque the
 * toolbar is. OperatingEvent messages handled on the main thread change the matching post in
 * place.
 */
package com.zalnelia.plant.ui.find.letters;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.helper.ComputeHelper;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.classify.ClassifyInfo;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.ui.find.letters.select.LettersSelectActivity;
import com.zalnelia.plant.ui.other.classifylist.ClassifyListHeadView;
import com.zalnelia.plant.ui.other.photopreview.PhotoPreviewActivity;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.UserHorizontalListView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LettersFragment extends BaseFragment implements LettersContract.View {
    @BindView(R.id.pr_letters_recycler) PullToRefreshRecyclerView prRecycler;
    @BindView(R.id.v_head) ClassifyListHeadView vLetterHead;

    @BindString(R.string.produced_people_num) String producedPeopleNum;
    @BindDimen(R.dimen.actionbar_statusbar_height) int actionbarStatusbarHeight;
    @BindView(R.id.app_bar) AppBarLayout appBarLayout;

    private LettersAdapter adapter;
    private LettersContract.Presenter presenter;
    private UserHorizontalListView userHorizontalListView;
    private String classifyId;
    /**
     * Index of the post last found by findArticleById. The event handler passes it to
     * updateItemAndAll right after a successful lookup, so the lookup must come first.
     */
    private int detailPosition = 0;

    public static LettersFragment newInstance(Bundle bundle) {
        LettersFragment fragment = new LettersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setPresenter(LettersContract.Presenter presenter) {
        // Fails at once on a null presenter, instead of later in onResume or a refresh callback.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EResetInit() {
        super.EResetInit();
        // The null check skips the refresh while the list view is not bound.
        if (null != prRecycler){
            prRecycler.setRefreshing();
        }
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The arguments must be set, as newInstance does. The id is then reused by both refresh
        // directions.
        classifyId = getArguments().getString(LettersActivity.CLASSIFY_ID);
        setupRecycler();
        Utils.refReshing(this,prRecycler);
    }

    private void setupRecycler() {
        RecyclerView recyclerView = prRecycler.getRefreshableView();
        prRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads with no timestamp, while pull-up asks for more under the same
                // classify id.
                presenter.getList(classifyId, null);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.getListMore(classifyId);
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // Optional - change animations.
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        adapter = new LettersAdapter(getActivity());//适配器
        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onPicClick(View view, ArrayList<ImageBean> images) {
                toShowImage(view, images);

            }
        });
        recyclerView.setAdapter(adapter);

        userHorizontalListView = new UserHorizontalListView(getContext());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the first item fully visible, the header expands again
                // with animation, so the category info comes back into view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    //显示
                    if (firstPosition == 0) {
                        appBarLayout.setExpanded(true, true);
                    }
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //任何滑动隐藏，只有当二级头部下拉刷新可见则可以下拉刷新
                if (verticalOffset == 0) {
                    prRecycler.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    prRecycler.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
                }
                // verticalOffset runs from 0 down to negative values as the bar collapses, so it
                // is negated into a positive pixel distance for the toolbar fade.
                updateToolbarColorByOffset(-verticalOffset);
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started on every resume, not only the first one.
        presenter.start();
    }

    @Override
    public void showList(RequestClassify<ArticleDetail> response) {
        // The header always gets the category. The author strip is added only when at least one
        // author is listed, and the category's total author count is formatted into the
        // produced_people_num text.
        ClassifyInfo category = response.getCategory();
        vLetterHead.initInfo(category);
        List<User> authors = response.getAuthors();
        int authorsNum = authors == null ? 0 : authors.size();
        if (authorsNum > 0) {
            String peopleText = String.format(producedPeopleNum, category.getTotalAuthors());
            userHorizontalListView.initUserList(authors, peopleText);
            vLetterHead.addFooterView(userHorizontalListView);
        }
        // Replaces the adapter's items with this page, while showListMore appends instead.
        adapter.updateItems(response.getPosts());
    }

    @Override
    public void showListMore(List<ArticleDetail> list) {
        adapter.addItems(list);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void loadEnd() {
        prRecycler.onRefreshComplete();
        // Switches the scroll flags of the app bar's first child. With an empty list the header
        // stays fixed; otherwise it scrolls away with the list.
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams)
                appBarLayout.getChildAt(0).getLayoutParams();
        if (adapter.getItemCount() == 0) {
            lp.setScrollFlags(0);
        } else {
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }
    }

    @Override
    @OnClick(R.id.ib_add_letters)
    public void toAddLetters() {
        LettersSelectActivity.startActivity(getActivity());
    }

    @Override
    public void toShowImage(View view, ArrayList<ImageBean> images) {
        // A null or empty image list opens nothing.
        int size = images == null ? 0 : images.size();
        if (size > 0) {
            PhotoPreviewActivity.startActivity(getActivity(), view, images);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    private void updateToolbarColorByOffset(int offset) {
        // Example: with a height of 100 px and an offset of 50, progress is 0.5. Any offset at or
        // beyond the height gives 1.
        float deltaProgress = ComputeHelper.clamp(offset / (float) actionbarStatusbarHeight, 0, 1);
        // Fades from transparent to opaque white
        int color = ComputeHelper.compColor(deltaProgress, 0, -1);
        setToolbarColor(color);
    }

    private void setToolbarColor(int color) {
        // Does nothing once the fragment has no activity. The activity must be a BaseActivity for
        // the cast to work.
        BaseActivity activity = (BaseActivity) getActivity();
        if (null != activity) {
            activity.setToolbarBackgroundColor(color);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatingEvent(OperatingEvent event) {
        // With an empty list there is nothing to update, so the whole event is ignored.
        int num = adapter.getItemCount();
        if (num > 0) {
            Operating operating = event.getOperating();
            if (null != operating) {
                String id = operating.getId();
                // The lookup also records the post's index in detailPosition, which
                // updateItemAndAll uses next.
                ArticleDetail detail = findArticleById(id, adapter.getItems());
                if (null != detail) {
                    detail.setLikeNum(operating.getLikeNum());
                    detail.setLiked(operating.isLike());
                    detail.setFavoriteNum(operating.getFavoriteNum());
                    detail.setFavorite(operating.isCollect());
                    adapter.updateItemAndAll(detail, detailPosition);
                }
            }
            Comment comment = event.getComment();
            if (null != comment) {
                String articleId = comment.getParentid();
                ArticleDetail detail = findArticleById(articleId, adapter.getItems());
                if (null != detail) {
                    // A comment event adds one to the stored count of the post named by the
                    // comment's parent id. Example: a count of 3 becomes 4.
                    detail.setCommentNum(detail.getCommentNum() + 1);
                    adapter.updateItemAndAll(detail, detailPosition);
                }
            }
        }
    }

    /**
     * Linear search by id that returns the first match and records its index, or returns null and
     * leaves detailPosition unchanged. id must not be null, because equals is called on it.
     */
    private ArticleDetail findArticleById(String id, List<ArticleDetail> list) {
        int size = list == null ? 0 : list.size();
        ArticleDetail detail;
        for (int position = 0; position < size; position++) {
            detail = list.get(position);
            String detailId = detail.getId();
            if (id.equals(detailId)) {
                detailPosition = position;
                return detail;
            }
        }
        return null;
    }
}
