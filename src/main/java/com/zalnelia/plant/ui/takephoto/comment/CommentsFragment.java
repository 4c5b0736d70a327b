/*
 * Shows the comment list for one item and lets the user post top-level comments or replies, report
 * entries and delete entries. EInit reads the item id, type, owner uid and an optional reply
 * target from the arguments, then sets up the pull-to-refresh list. On first creation an entry
 * animation runs; its end starts a refresh, and the refresh listener asks the presenter for pages,
 * which come back through showComments, showCommentsMore and loadEnd. The replyTarget field
 * decides whether a send becomes a reply or a plain comment. Item taps, the arguments and delete
 * requests set it, and back presses and successful replies clear it.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.report.ReportView;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.KeyBoardUtils;
import com.utils.ScreenUtils;
import com.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View half of the comments screen. All network work goes through the presenter injected by
 * setPresenter, and its callbacks land in the overridden View methods below.
 */
public class CommentsFragment extends BaseFragment implements CommentsContract.View {
    @BindView(R.id.rv_comments)
    PullToRefreshRecyclerView rvComments;
    @BindView(R.id.ll_content_root)
    ViewGroup llContentRoot;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    @BindView(R.id.ll_input_comment)
    LinearLayout llInputComment;

    /**
     * Inner list taken from rvComments in initList; the adapter is attached to it only when the
     * first page arrives.
     */
    private RecyclerView  recyclerView;
    private CommentsAdapter adapter;
    private CommentsContract.Presenter presenter;

    private String detailId;
    private String detailType;
    private String detailUid;
    /**
     * Comment being answered; null means the next send is a top-level comment.
     */
    private Comment replyTarget;
    /**
     * Formatted from R.string.reply_who with the target's nickname; getInputText strips it from
     * the typed text.
     */
    private String replyPrefix;
    /**
     * Pivot for the vertical scale-in; nothing here assigns it, so it stays 0 and the panel grows
     * down from its top edge.
     */
    private int pivotY;
    /**
     * Set once the exit slide starts, so a second back press during it returns false instead of
     * starting another animation.
     */
    private boolean exiting;
    private ReportView reportView;
    /**
     * Adapter index of the pending delete, read back in deleteCommentResult when the server
     * answers.
     */
    private int deletePosition;

    /**
     * The bundle must carry the KEY_DETAIL_* entries read in EInit.
     */
    public static CommentsFragment newInstance(Bundle arg) {
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(CommentsContract.Presenter presenter) {
        // Preconditions.checkNotNull throws on null, so the fragment can't run without a
        // presenter.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Keys must match the ones MessageCommentsActivity.getIntent puts in the bundle.
        detailId = getArguments().getString("KEY_DETAIL_ID");
        detailType = getArguments().getString("KEY_DETAIL_TYPE");
        detailUid = getArguments().getString("KEY_DETAIL_UID");
        replyTarget = getArguments().getParcelable("KEY_DETAIL_REPLY");
        // A target written by the current user stays set here and only the hint is skipped, unlike
        // an item tap, which clears such a target.
        if (replyTarget != null && isNotCurrentUser(replyTarget.getCommenter())) updateHint();
        initList();
        // Only on first creation; after a restore there is no entry animation, so the automatic
        // refresh it ends with does not run either.
        if (savedInstanceState == null) {
            llContentRoot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // onPreDraw fires before every frame, so the listener removes itself to
                    // animate once, after layout has given the panel its size; returning true lets
                    // this frame draw.
                    llContentRoot.getViewTreeObserver().removeOnPreDrawListener(this);
                    animateContentIn();
                    return true;
                }
            });
        }
    }

    /**
     * Scales the panel from 0.1 to full height over 400 ms while the input bar waits 200 px lower,
     * then chains animateInputIn so the bar slides in after the panel.
     */
    private void animateContentIn() {
        llContentRoot.setScaleY(0.1f);
        llContentRoot.setPivotY(pivotY);
        llInputComment.setTranslationY(200);

        llContentRoot.animate()
                .scaleY(1)
                .setDuration(400)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animateInputIn();
                    }
                })
                .start();
    }

    /**
     * Pull-down loads the first page with a null cursor and pull-up loads the next page from the
     * cursor the presenter stored; type "CATEGORY" uses the topic endpoints instead.
     */
    private void initList() {
        recyclerView = rvComments.getRefreshableView();
        rvComments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if ("CATEGORY".equals(detailType)) {
                    presenter.loadTopicComments(detailId, null);
                } else {
                    presenter.loadComments(detailId, null);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if ("CATEGORY".equals(detailType)) {
                    presenter.loadTopicCommentsMore(detailId);
                } else {
                    presenter.loadCommentsMore(detailId);
                }
            }
        });

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new CommentsAdapter(getContext());
        // The adapter's animation flag starts false and the first drag below sets it true; nothing
        // here sets it back.
        adapter.setAnimationFinished(false);
        rvComments.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.setAnimationFinished(true);
                }
            }
        });

        // Tapping a comment or its reply button picks it as reply target, unless the current user
        // wrote it, in which case the target is cleared.
        adapter.setItemClickListener(new CommentsAdapter.ItemClickListener() {
            @Override
            public void onItemContentClick(int position) {
                replyTarget = adapter.getItem(position);
                if (isNotCurrentUser(replyTarget.getCommenter())) {
                    updateHint();
                } else {
                    replyTarget = null;
                }
            }

            @Override
            public void onItemReplyClick(int position) {
                onItemContentClick(position);
            }

            @Override
            public void onItemReportClick(int position) {
                Comment reported = adapter.getItem(position);
                // The report view is built from the comment's operating data and opened at once.
                reportView = new ReportView(getContext(), reported.getOperating());
                reportView.report();
            }

            @Override
            public void onItemDeleteClick(int position) {
                // Position and target are saved before the request; deleteCommentResult uses the
                // position and clears the target on success.
                deletePosition = position;
                replyTarget = adapter.getItem(position);
                presenter.deleteComment(replyTarget.getId());
            }
        });
    }

    /**
     * Slides the input bar up over 200 ms, then turns on the list's refreshing state, which starts
     * the first load through the refresh listener.
     */
    private void animateInputIn() {
        llInputComment.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rvComments.setRefreshing(true);
                    }
                })
                .start();
    }

    /**
     * A missing commenter counts as the current user, so it never becomes a reply target. When
     * logged out the uid is "", so any commenter with a non-empty uid counts as someone else.
     */
    private boolean isNotCurrentUser(User commenter) {
        if (null == commenter) return false;
        String commentUid = commenter.getUid();
        User user = App.getInstance().getUser_2();
        String uid = user == null ? "" : user.getUid();
        return !uid.equals(commentUid);
    }

    /**
     * The hint becomes the reply prefix followed by the typed text, for example "prefix" + "hi";
     * with no target it is just the typed text.
     */
    private void updateHint() {
        String origin = getInputText();
        if (replyTarget != null) {
            User commenter = replyTarget.getCommenter();
            String name = commenter == null ? "" : commenter.getNickname();
            String template = getResources().getString(R.string.reply_who);
            replyPrefix = String.format(template, name);
            etContent.setHint(replyPrefix + origin);
        } else {
            etContent.setHint(origin);
        }
    }

    /**
     * Back runs in stages. The first press drops a reply target; the next starts the exit slide
     * and returns true; a press during the slide returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (replyTarget != null) {
            replyTarget = null;
            updateHint();
        } else if (!exiting) {
            exiting = true;
            // Slides the panel down by a full screen height, then repeats the back press on the
            // activity so it can close.
            llContentRoot.animate()
                    .translationY(ScreenUtils.getScreenHeight(getContext()))
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The fragment may have been detached while the 200 ms slide ran.
                            if (getActivity() == null) return;
                            getActivity().onBackPressed();
                        }
                    })
                    .start();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }


    @OnEditorAction(R.id.et_content)
    boolean sendClick(KeyEvent event) {
        // A hardware enter key sends both down and up events; only ACTION_DOWN, or a null event
        // from a soft-keyboard action, goes on. Others are consumed.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
        KeyBoardUtils.closeKeyboard(etContent, getContext());
        // When logged out, the send is queued as a login callback and the login screen opens; the
        // blank check below is skipped on that path.
        if (!App.isLogin()) {
            LoginActivity.setCallBackListener(new ELoginOnCallBack() {
                @Override
                public void onCallBack() {
                    sendComment();
                }
            });
            LoginActivity.startActivity(getActivity());
            return true;
        }
        // Blank input is dropped silently but still consumes the action.
        if (StringUtils.isBlank(getInputText())) return true;
        sendComment();
        return true;
    }

    private void sendComment() {
        if (replyTarget != null) replyComment();
        else comment();
    }

    // Typed text without the "reply to" prefix
    private String getInputText() {
        String text = etContent.getText().toString();
        // replace removes every occurrence of the prefix, not only a leading one.
        if (!StringUtils.isBlank(replyPrefix))
            text = text.replace(replyPrefix, "");
        return text;
    }

    @Override
    public void commentSuccess(Comment response) {
        // The new comment goes to the top of the list. An EventBus event carries it with its
        // parent id set to this item's id.
        adapter.addItem(0, response, true);
        etContent.setText("");
        OperatingEvent event = new OperatingEvent(null);
        response.setParentid(detailId);
        event.setComment(response);
        EventBus.getDefault().post(event);
        updateEmptyView();
    }

    @Override
    public void replyComment() {
        User commenter = replyTarget.getCommenter();
        String commentUid = commenter == null ? "" : commenter.getUid();
        presenter.replyComment(getInputText(), commentUid, detailId, detailType, replyTarget.getId());
    }

    @Override
    public void loadEnd() {
        rvComments.onRefreshComplete();
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty view is visible exactly when the adapter holds zero items.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showComments(List<Comment> data) {
        // Replaces the whole list with the first page; the adapter is attached here on first use.
        recyclerView.setAdapter(adapter);
        adapter.setDataList(data);
    }

    @Override
    public void showCommentsMore(List<Comment> data) {
        // An empty or null page changes nothing; otherwise items are appended to the adapter's own
        // list in place and the adapter is told to refresh.
        if (data == null || data.size() <= 0) {
            return;
        }
        List<Comment> comments = adapter.getDataList();
        comments.addAll(data);
        adapter.updateItems();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void comment() {
        presenter.comment(getInputText(), detailUid, detailId, detailType);
    }

    @Override
    public void replyCommentSuccess(Comment content) {
        // Adds the reply on top, then clears target, prefix and text so the next send is a
        // top-level comment.
        adapter.addItem(0, content, true);
        content.setCommenter(App.getInstance().getUser_2());
        replyTarget = null;
        replyPrefix = "";
        etContent.setText("");
        updateHint();

        OperatingEvent event = new OperatingEvent(null);
        content.setParentid(detailId);
        event.setComment(content);
        EventBus.getDefault().post(event);
        updateEmptyView();
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before touching any view, so callbacks arriving after detach
        // are ignored.
        return isAdded();
    }

    @Override
    public void deleteCommentResult(ResetfulStatus response) {
        // Status 0 is taken as success; the item at the saved position is removed and the whole
        // list redrawn.
        if (response.getStatus() == 0) {
            adapter.getDataList().remove(deletePosition);
            adapter.notifyDataSetChanged();
            replyTarget = null;
        }
    }

    @Override
    public int getLayoutID() {
        // Layout must contain every id bound in CommentsFragment_ViewBinding.
        return R.layout.takephoto_comments_frag;
    }
}
