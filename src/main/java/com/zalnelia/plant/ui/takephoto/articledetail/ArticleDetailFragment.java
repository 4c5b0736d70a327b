/*
 * Shows one article as a scrollable list: a header view that loads the article itself, the first
 * comments below it, and a bottom bar for operations. EInit reads the arguments, builds the header
 * before the list so it can be attached, starts the presenter, and asks the header for the detail
 * and the presenter for comments. The header callback stores articleDetail, and replying, the full
 * comment list, sharing and event handling all wait for it to be set. Deletion goes through the
 * share menu and a confirm dialog, OperatingEvent posts update counts and prepend new comments,
 * and scrolling fades the host toolbar.
 */
package com.zalnelia.plant.ui.takephoto.articledetail;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.helper.ComputeHelper;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.manager.share.ShareAttribute;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.ui.takephoto.articledetail.head.ArticleDetailHeader;
import com.zalnelia.plant.ui.takephoto.comment.CommentsActivity;
import com.zalnelia.plant.ui.takephoto.comment.CommentsAdapter;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.report.ReportView;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内容详情
 */

public class ArticleDetailFragment extends BaseFragment implements ArticleDetailContract.View {

    /**
     * Scroll distance in pixels over which the toolbar goes from fully shown to fully faded.
     */
    @BindDimen(R.dimen.actionbar_statusbar_height)
    int actionbarStatusbarHeight;
    /**
     * Padding on each side of the "look all" footer.
     */
    @BindDimen(R.dimen.content_gap)
    int contentGap;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.rv_comments)
    PullToRefreshRecyclerView rvComments;
    @BindView(R.id.v_operating)
    ArticleDetailBottomView vOperating;

    /**
     * List header holding the article body; it must exist before initCommentList attaches it to
     * the list.
     */
    private ArticleDetailHeader header;
    private RecyclerView commentList;
    private CommentsAdapter commentsAdapter;
    private ArticleDetailContract.Presenter presenter;

    /**
     * Null until the header callback delivers the loaded article; many handlers return early while
     * it is null.
     */
    private ArticleDetail articleDetail;
    /**
     * Id read from the "id" argument, used for comment loading, deletion and the full comment
     * list.
     */
    private String articleId;
    private boolean isEncyclopedia;
    private AlertView alertView;
    /**
     * Comment from the most recent item action, whether reply, report or delete.
     */
    private Comment selectedComment;

    private ReportView reportView;

    /**
     * Host cast to BaseActivity in EInit, so a host of any other type fails there; the toolbar
     * fade works through it.
     */
    private BaseActivity activity;

    /**
     * The bundle should carry "id" and may carry "is_encyclopedia"; both are read in EInit.
     */
    public static ArticleDetailFragment newInstance(Bundle args) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.takephoto_articledetail_frag;
    }

    @Override
    public void setPresenter(ArticleDetailContract.Presenter presenter) {
        // The presenter's constructor calls this, and it must happen before EInit because EInit
        // uses the presenter.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // A missing id becomes an empty string rather than null.
        articleId = getArguments().getString("id", "");
        isEncyclopedia = getArguments().getBoolean("is_encyclopedia", false);
        activity = (BaseActivity) getActivity();
        // Order matters: the header is created first because initCommentList installs it as the
        // list header.
        initHeader(savedInstanceState);
        initCommentList();
        presenter.start();
        header.getDetail();
        presenter.getDetailComment(articleId);
    }

    /**
     * A null detail is ignored. Otherwise it is stored, share content is built into its operating
     * record, and the bottom bar is filled from it.
     */
    private void bindArticleDetail(final ArticleDetail articleDetail) {
        if (articleDetail != null) {
            this.articleDetail = articleDetail;
            final Operating operating = this.articleDetail.getOperating();
            operating.setDynamicContent(ShareContentFactory.factoryArticle(this.articleDetail));
            vOperating.initData(operating);
            vOperating.setCommentChangeListener(new ArticleDetailBottomView.OnCommentChangeListener() {
                @Override
                public void onChange(Comment comment) {
                    // A new comment from the bottom bar is stamped with the operating id as its
                    // parent and posted with a null operating, so subscribers see only the
                    // comment.
                    OperatingEvent event = new OperatingEvent(null);
                    comment.setParentid(operating.getId());
                    event.setComment(comment);
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    /**
     * The header stays INVISIBLE, keeping its layout space, until the detail arrives; a callback
     * after the fragment is detached is dropped.
     */
    private void initHeader(Bundle savedInstanceState) {
        header = new ArticleDetailHeader(getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        header.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.initData(this, articleId, savedInstanceState);
        header.setCallBackListener(new MCallBackListener<ArticleDetail>() {
            @Override
            public void onCallBack(ArticleDetail detail) {
                if (!isActive()) return;
                bindArticleDetail(detail);
                header.setVisibility(View.VISIBLE);
            }
        });
        header.setVisibility(View.INVISIBLE);
    }

    private void initCommentList() {
        commentList = rvComments.getRefreshableView();
        commentsAdapter = new CommentsAdapter(getActivity());
        commentsAdapter.setItemClickListener(new CommentsAdapter.ItemClickListener() {
            @Override
            public void onItemContentClick(int position) {
                // Tapping the comment body behaves the same as tapping reply.
                onItemReplyClick(position);
            }

            @Override
            public void onItemReplyClick(int position) {
                selectedComment = commentsAdapter.getItem(position);
                // A comment tap before bindArticleDetail ran is ignored, since the article detail
                // has not loaded yet.
                if (articleDetail == null) return;
                Operating operating = articleDetail.getOperating();
                User author = operating.getAuthor();
                // A missing author is passed on as an empty uid.
                String uid = author == null ? "" : author.getUid();
                CommentsActivity.startActivity((Activity) getContext(), operating.getId(), uid, operating.getType(), selectedComment);
            }

            @Override
            public void onItemReportClick(int position) {
                selectedComment = commentsAdapter.getItem(position);
                // Kept in a field so EDestroy can deactivate it.
                reportView = new ReportView(getContext(), selectedComment.getOperating());
                reportView.report();
            }

            @Override
            public void onItemDeleteClick(int position) {
                selectedComment = commentsAdapter.getItem(position);
                // On a success status, deleteCommentResult reloads the comment list.
                presenter.deleteComment(selectedComment.getId());
            }
        });
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The toolbar fade is recomputed on every scroll event from the estimated offset.
                updateToolbarAlpha(getScollYDistance());
            }
        });
        // Header and footer are added through this wrapper adapter, so it is installed before
        // setHeaderView and before any footer is added.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(commentsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        commentList.setAdapter(adapter);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);
        RecyclerViewUtils.setHeaderView(commentList, header);
    }

    @Override
    public void loadEnd() {
        // Stops the pull-to-refresh indicator and dismisses the progress dialog opened before a
        // delete.
        rvComments.onRefreshComplete();
        dialogDismiss();
    }

    @Override
    public void showComment(List<Comment> commentList) {
        // Replaces the whole list, rebuilds the footer and hides the empty image on every
        // delivery, even when the list is empty.
        commentsAdapter.setDataList(commentList);
        updateCommentFooter(commentsAdapter.getItemCount());
        ivEmpty.setVisibility(View.GONE);
    }

    /**
     * Any old footer is removed first so repeated calls never stack footers. The count is that of
     * the inner adapter, without the header. With the five comments the presenter requests, 5 adds
     * the "look all" footer and 4 adds none.
     */
    private void updateCommentFooter(int count) {
        RecyclerViewUtils.removeFooterView(commentList);
        if (count >= 5) {
            TextView textView = new TextView(getContext());
            textView.setPadding(contentGap, contentGap, contentGap, contentGap);
            textView.setText(R.string.look_all);
            textView.setGravity(Gravity.CENTER);
            textView.setTextAppearance(getContext(), R.style.text_value_theme);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens the full comment list.
                    allComment();
                }
            });
            RecyclerViewUtils.setFooterView(commentList, textView);
        }
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void allComment() {
        // Does nothing until the article has loaded, because its source is needed.
        if (articleDetail == null) return;
        CommentsActivity.startActivity(getActivity(), articleId, null, articleDetail.getSource());
    }

    @Override
    public boolean isActive() {
        // Tied to whether the fragment is attached; the presenter and the header callback check it
        // before touching views.
        return isAdded();
    }

    /**
     * RecyclerView 滑动的距离
     */
    public int getScollYDistance() {
        // Estimates the offset as the index of the first visible row times that row's height minus
        // its top. Example: index 0 with top −120 gives 120; index 2, height 300, top −50 gives
        // 650. Rows above are taken to have the same height as the first visible one.
        LinearLayoutManager layoutManager = (LinearLayoutManager) commentList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void updateToolbarAlpha(float yDistance) {
        if (activity == null) return;
        float h = actionbarStatusbarHeight;
        // Fraction of the fade reached, clamped to 0..1. With h = 200, a distance of 100 gives 0.5
        // and any distance of 200 or more gives 1.
        float alpha = ComputeHelper.clamp(yDistance / h, 0f, 1f);
        // fades from opaque white to fully transparent white
        int endColor = ComputeHelper.compColor(alpha, Color.WHITE, 0x00FFFFFF);
        setToolbarColor(endColor);
        // The toolbar's own alpha runs the other way, so it is fully transparent once alpha
        // reaches 1.
        activity.getToolbar().setAlpha(1 - alpha);
    }

    private void setToolbarColor(int color) {
        activity.setToolbarBackgroundColor(color);
    }

    @Override
    public void showShareView() {
        if (articleDetail == null) return;
        ShareManager shareManager = ShareManager.getInstance();
        ShareAttribute shareAttribute = articleDetail.getOperating().getAttribute();
        User user = App.getInstance().getUser_2();
        String myUid = user == null ? "" : user.getUid();
        String authorUid = articleDetail.getAuthor().getUid();
        boolean isMe = myUid.equals(authorUid);
        if (isMe) {
            shareAttribute.setShowDelete(true);
            shareManager.buildDeleteClickListener(new MCallBackListener() {
                @Override
                public void onCallBack(Object o) {
                    showDeleteDialog();
                }

            });
        } else {
            shareAttribute.setShowReport(true);
            shareManager.buildReportClickListener(new MCallBackListener() {
                @Override
                public void onCallBack(Object o) {
                    reportView = new ReportView(getContext(), articleDetail.getOperating());
                    reportView.report();
                }
            });
        }
        // Runs after the owner check, so encyclopedia articles never offer report, whoever views
        // them.
        if (isEncyclopedia) {
            shareAttribute.setShowReport(false);
        }
        shareManager.buildAttribute(shareAttribute);
        shareManager.buildShareContent(ShareContentFactory.factoryArticle(articleDetail));
        shareManager.show();
        // The flag makes the chained checks run at most one VdsAgent call, tried in the order
        // Dialog, Toast, TimePickerDialog, PopupMenu.
        boolean shown = false;
        if (VdsAgent.isRightClass("com/zalnelia/plant/base/manager/share/ShareManager", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) shareManager);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/zalnelia/plant/base/manager/share/ShareManager", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) shareManager);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/zalnelia/plant/base/manager/share/ShareManager", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) shareManager);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/zalnelia/plant/base/manager/share/ShareManager", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) shareManager);
        }
    }

    private void showDeleteDialog() {
        // The dialog is built on first use and reused afterwards, so its listener keeps the
        // articleId from that first build.
        if (alertView == null) {
            alertView = new AlertView(getString(R.string.dial_title), getString(R.string.delete_article_detail), getString(R.string.cancel), new String[]{getString(R.string.ok)}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 0 is the first entry of the button array, the single ok button.
                    if (position == 0) {
                        // Shows progress; loadEnd dismisses it when the delete request completes.
                        dialogShow();
                        presenter.deleteContent(articleId);
                    }
                }
            }).setCancelable(true);
        }
        alertView.show();
        boolean shown = false;
        if (VdsAgent.isRightClass("com/bigkoo/alertview/AlertView", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) alertView);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/bigkoo/alertview/AlertView", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) alertView);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/bigkoo/alertview/AlertView", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) alertView);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/bigkoo/alertview/AlertView", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) alertView);
        }
    }

    @Override
    public void deleteResult(ResetfulStatus status) {
        // Status 0 counts as success and closes the host activity. The server message is shown
        // either way.
        boolean finish = (status.getStatus() == 0);
        showToast(status.getMessage());
        if (finish) getActivity().finish();
    }

    @Override
    public void deleteCommentResult(ResetfulStatus status) {
        // Only a success status reloads comments; any other status does nothing here.
        if (status.getStatus() == 0) {
            presenter.getDetailComment(articleId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers calls that arrive before EInit has created the header.
        if (header != null) {
            header.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only when the header exists and handles it itself.
        return header != null && header.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (header != null) {
            header.onSaveInstanceState(outState);
        }
    }

    @Override
    public void EDestroy() {
        super.EDestroy();
        if (header != null) {
            // Releases the header and marks the last report view inactive.
            header.onDestroyView();
        }
        if (reportView != null) {
            reportView.setActive(false);
        }
    }

    /**
     * Runs on the main thread. An event matching the article id updates like and favorite state,
     * and a comment whose parent id matches is put first in the list and raises the comment count.
     * "-1" stands in for a missing operating record or comment so the equals checks never run on
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatingEvent(OperatingEvent event) {
        if (articleDetail == null) return;
        Operating operating = event.getOperating();
        String optId = operating == null ? "-1" : operating.getId();
        String articleId = this.articleDetail.getId();
        if (optId.equals(articleId)) {
            articleDetail.setLikeNum(operating.getLikeNum());
            articleDetail.setLiked(operating.isLike());
            articleDetail.setFavoriteNum(operating.getFavoriteNum());
            articleDetail.setFavorite(operating.isCollect());
        }
        Comment comment = event.getComment();
        String comParentId = comment == null ? "-1" : comment.getParentid();
        if (comParentId.equals(articleId)) {
            commentsAdapter.addItem(0, comment, true);
            articleDetail.setCommentNum(articleDetail.getCommentNum() + 1);
        }
        // Runs for every event, related or not: share content is rebuilt, the bottom bar refreshed
        // and the footer re-evaluated from the new count.
        Operating articleOperating = articleDetail.getOperating();
        articleOperating.setDynamicContent(ShareContentFactory.factoryArticle(articleDetail));
        vOperating.initData(articleOperating);
        commentsAdapter.notifyDataSetChanged();
        updateCommentFooter(commentsAdapter.getItemCount());
    }
}
