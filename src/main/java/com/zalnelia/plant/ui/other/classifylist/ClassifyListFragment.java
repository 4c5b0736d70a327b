/*
 * Renders one category's articles in a pull-to-refresh RecyclerView under a collapsing app bar
 * whose header shows the category info. Pull-down asks the presenter for the first page, which
 * replaces the adapter's items, and pull-up asks for the next page, which is appended. After each
 * request, loadEnd stops the refresh spinner and decides whether the header may collapse. The app
 * bar offset drives both the allowed pull directions and the toolbar tint. EventBus events update
 * the like, favorite and comment counts of a listed article in place.
 */
package com.zalnelia.plant.ui.other.classifylist;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.helper.ComputeHelper;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.classify.ClassifyInfo;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.ui.home.HomeAttentionAdapter;
import com.zalnelia.plant.ui.other.photopreview.PhotoPreviewActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyListFragment extends BaseFragment implements ClassifyListContract.View {

    private ClassifyListContract.Presenter presenter;

    @BindDimen(R.dimen.actionbar_statusbar_height)
    int actionbarStatusbarHeight;

    private String classifyId;
    @BindView(R.id.pr_classify_recycler)
    PullToRefreshRecyclerView prRecycler;
    @BindView(R.id.v_head)
    ClassifyListHeadView vLetterHead;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    private HomeAttentionAdapter adapter;

    public static ClassifyListFragment newInstance(Bundle bundle) {
        ClassifyListFragment classifyListFragment = new ClassifyListFragment();
        classifyListFragment.setArguments(bundle);
        return classifyListFragment;
    }

    @Override
    public void setPresenter(ClassifyListContract.Presenter presenter) {
        // Called from the presenter's constructor. EInit dereferences this field, so a presenter
        // must be attached before the fragment initialises.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The arguments are the intent extras passed through newInstance, so this key matches the
        // one ClassifyListActivity.startActivity writes.
        classifyId = getArguments().getString(ClassifyListActivity.CLASSIFY_ID);
        initRecyclerAndListeners();
        presenter.start();
        Utils.refReshing(this,prRecycler);
    }

    private void initRecyclerAndListeners() {
        final RecyclerView recyclerView = prRecycler.getRefreshableView();
        prRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A null minId makes the presenter treat the response as a fresh first page and
                // replace the header and list.
                presenter.getClassifyList(classifyId, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The presenter sends the cursor stored from its last response. Before any load
                // that cursor is null, so the result replaces the list like a refresh.
                presenter.getClassifyListMore(classifyId);
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());

        adapter = new HomeAttentionAdapter(getActivity());
        adapter.setMdHm(true);
        recyclerView.setAdapter(adapter);

        // When scrolling settles with the first row fully visible, the app bar expands with
        // animation, so the header comes back at the top of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(layoutManager.findFirstCompletelyVisibleItemPosition() == 0){
                        appBarLayout.setExpanded(true, true);
                    }
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the bar is fully expanded. Pull-down refresh is only
                // possible while the header is fully shown; otherwise only pull-up paging is
                // allowed.
                if(i==0){
                    prRecycler.setMode(PullToRefreshBase.Mode.BOTH);
                }else{
                    prRecycler.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
                }
                // The offset is zero or negative as the bar collapses, so it is negated into a
                // positive scroll distance.
                updateToolbarAlpha(-i) ;
            }
        });
    }

    @Override
    public void showClassifyList(RequestClassify<ArticleDetail> requestClassify) {
        // Used for the first page: refills the header from the category and replaces every adapter
        // item.
        ClassifyInfo category = requestClassify.getCategory();
        vLetterHead.initInfo(category);
        adapter.updateItems(requestClassify.getPosts());
    }

    @Override
    public void showClassifyListMore(List<ArticleDetail> items) {
        // Used for later pages: keeps the existing rows and appends the new posts after them.
        adapter.addItems(items);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toast(getContext(), msg);
    }

    @Override
    public void loadEnd() {
        prRecycler.onRefreshComplete();
        // Scroll flags are read from the app bar's first child, the part that collapses.
        AppBarLayout.LayoutParams paramBar = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
        // With no items the flags are cleared, so the header cannot collapse. Otherwise SCROLL
        // lets it scroll away with the list.
        if(adapter.getItemCount() == 0){
            paramBar.setScrollFlags(0);
        }else{
            paramBar.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }
    }

    @Override
    public void toShowImage(android.view.View view, ArrayList<ImageBean> imageUrls) {
        // A null or empty image list opens nothing.
        int size = imageUrls == null ? 0 : imageUrls.size();
        if(size <= 0){
            return ;
        }else{
            PhotoPreviewActivity.startActivity(getActivity(), view, imageUrls);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.classify_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void updateToolbarAlpha(int y) {
        // This is the fraction of the action-bar-plus-status-bar height scrolled. For example, a
        // height of 200 px and an offset of -100 give 0.5, and offsets beyond the height clamp to
        // 1. The fraction is passed to ComputeHelper.compColor along with 0 (transparent) and
        // 0xffffffff (opaque white).
        float process = y / (float) actionbarStatusbarHeight;
        process = ComputeHelper.clamp(process, 0, 1);
        setToolbarColor(ComputeHelper.compColor(process, 0, 0xffffffff));
    }

    private void setToolbarColor(int color) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // getActivity returns null once the fragment is detached, and the color change is then
        // skipped.
        if(baseActivity != null){
            baseActivity.setToolbarBackgroundColor(color);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatingEvent(OperatingEvent event) {
        // An empty list has nothing to update, so the event is ignored.
        int count = adapter.getItemCount();
        if(count > 0){
            Operating operating = event.getOperating();
            if(operating != null){
                // findArticleById also stores the match's index in selectedPosition, which
                // updateItemAndAll then receives. The lookup must therefore run right before each
                // update.
                ArticleDetail articleDetail = findArticleById(operating.getId(), adapter.getItems());
                if(articleDetail != null){
                    articleDetail.setLikeNum(operating.getLikeNum());
                    articleDetail.setLiked(operating.isLike());
                    articleDetail.setFavoriteNum(operating.getFavoriteNum());
                    articleDetail.setFavorite(operating.isCollect());
                    adapter.updateItemAndAll(articleDetail, selectedPosition);
                }
            }
            // A comment event matches by the comment's parent ID and raises that article's count
            // by exactly one, for example from 4 to 5.
            Comment comment = event.getComment() ;
            if(comment != null) {
                ArticleDetail articleDetail = findArticleById(comment.getParentid(), adapter.getItems());
                if(articleDetail != null){
                    int commentNum2 = articleDetail.getCommentNum() + 1;
                    articleDetail.setCommentNum(commentNum2);
                    adapter.updateItemAndAll(articleDetail, selectedPosition);
                }
            }
        }
    }

    /**
     * Index of the last article matched by findArticleById. It keeps its previous value when a
     * lookup finds nothing.
     */
    private int selectedPosition = 0;
    /**
     * A linear scan by ID where the first matching index wins. A null or empty list returns null.
     */
    private ArticleDetail findArticleById(String id, List<ArticleDetail> entities) {
        int size = entities == null ? 0 : entities.size();
        ArticleDetail entity = null;
        for (int i = 0; i < size; i++) {
            entity = entities.get(i);
            if(id.equals(entity.getId())){
                selectedPosition = i ;
                return entity;
            }
        }
        return null;
    }
}
