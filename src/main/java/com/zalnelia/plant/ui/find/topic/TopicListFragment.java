/*
 * Shows one topic: a web page header in an X5 WebView with a list of comments under it, plus
 * controls to collect, share, comment and reply. EInit reads the topic id, builds the header and
 * the list, then starts a refresh. Pulling down asks the presenter for the topic info, and
 * showClassify loads the page. When the page finishes, updateViews sets which controls are visible
 * and may fetch comments, which arrive through showComment. selectedComment and replyPrefix hold
 * the reply state between a tap on a comment and the send action.
 */
package com.zalnelia.plant.ui.find.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.zalnelia.plant.base.manager.MWebViewManager;
import com.zalnelia.plant.base.manager.share.ShareAttribute;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.MWebChromeClient;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.classify.ClassifyInfo;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.zalnelia.plant.data.eventbus.LoginEvent;
import com.zalnelia.plant.data.eventbus.OperatingEvent;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.ui.other.photopreview.PhotoPreviewActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.ui.takephoto.comment.CommentsActivity;
import com.zalnelia.plant.ui.takephoto.comment.CommentsAdapter;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.report.ReportView;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.utils.KeyBoardUtils;
import com.utils.StringUtils;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicListFragment extends BaseFragment implements TopicListContract.View {

    private TopicListContract.Presenter presenter;
    private CommentsAdapter commentsAdapter;
    private View headView;
    private View headLine;
    private WebView webView;
    private ImageView shareIcon;
    /**
     * Set when the WebView history was restored, so showClassify does not load the URL again over
     * the restored page.
     */
    private boolean stateRestored;
    private MWebChromeClient webChromeClient;
    private RecyclerView recyclerView;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the WebView, set by its touch listener.
     */
    private float touchX;
    private float touchY;
    /**
     * Comment being replied to, or null for a top-level comment; submitComment picks reply or
     * comment from this.
     */
    private Comment selectedComment;
    /**
     * Reply text built by updateInputHint; getInputContent strips it from the typed text before
     * sending.
     */
    private String replyPrefix;
    private String topicId;
    private ClassifyInfo classifyInfo;
    private ReportView reportView;
    /**
     * Adapter index saved when delete is tapped, used later by deleteCommentResult to remove the
     * row.
     */
    private int clickedPosition;
    /**
     * Target type passed with comment, reply and all-comments calls; showClassify sets it.
     */
    private String targetType;
    @BindView(R.id.pr_topic_recycler)
    PullToRefreshRecyclerView prRecycler;
    @BindView(R.id.ll_input_comment)
    View inputComment;
    @BindView(R.id.add_topic)
    View addTopic;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.v_empty)
    ImageView vEmpty;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindDimen(R.dimen.content_gap)
    int contentGap;
    @BindView(R.id.toolbar_intermediate_tv)
    TextView toolbarIntermediate;

    /**
     * The arguments must hold the topic id under "id", because EInit reads it from there.
     */
    public static TopicListFragment newInstance(Bundle arguments) {
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 设置 Presenter 到 View 中
     *
     * @param presenter Presenter
     */
    @Override
    public void setPresenter(TopicListContract.Presenter presenter) {
        // checkNotNull throws on a null presenter, so a missing presenter fails here and not at
        // the first callback.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Fragment 初始化数据方法
     *
     * @param savedInstanceState 获取数据参数
     */
    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // getArguments() is null when newInstance was not used, and this line would then throw.
        topicId = getArguments().getString("id");
        initHeader(savedInstanceState);
        initList();

        Utils.refReshing(this, prRecycler);
    }

    private void initHeader(Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params are set by hand on the next lines.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.find_topic_head, null);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        headView.setLayoutParams(itemLayoutParams);
        headLine = headView.findViewById(R.id.line);
        webView = (WebView) headView.findViewById(R.id.wv_content);
        shareIcon = (ImageView) headView.findViewById(R.id.head_share);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShare();
            }
        });

        MWebViewManager.setWebViewSetting(webView.getSettings());
        // The chrome client kept here is the one onActivityResult passes results to, for example
        // files chosen from the page.
        webChromeClient = MWebViewManager.setWebViewClient(this, webView, null);
        // Page scripts reach the JavascriptInterface methods through the global name "Zalnelia".
        webView.addJavascriptInterface(new JavascriptInterface(), "Zalnelia");
        // Returning true consumes the long press, so the WebView's own long-press behaviour never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // On finish the WebView is hidden if the page failed, then updateViews runs, so comments
        // are fetched only after a page load ends.
        MWebViewManager.setWebViewClient(this, webView, new MWebViewManager.OnProgressListener() {
            @Override
            public void onPageFinished(boolean error) {
                webView.setVisibility(error ? View.GONE : View.VISIBLE);
                updateViews();
            }

            @Override
            public void onPageStarted() {

            }
        });
        // Returning false leaves the touch to the WebView; the stored point is where the image
        // preview opens from.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                }
                return false;
            }
        });

        // Pairs with webView.saveState in onSaveInstanceState.
        if (savedInstanceState != null) {
            stateRestored = true;
            webView.restoreState(savedInstanceState);
        }
    }

    private void initList() {
        recyclerView = prRecycler.getRefreshableView();
        prRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The divider is hidden while refreshing; updateViews shows it again once the
                // reloaded page finishes.
                headLine.setVisibility(View.GONE);
                // The refresh only reloads the topic info; the comments follow after the page
                // loads.
                presenter.getClassify(topicId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        commentsAdapter = new CommentsAdapter(getActivity());
        // A tap selects the comment for reply only when another user wrote it; a tap on your own
        // comment clears the selection, so the next send posts a top-level comment.
        commentsAdapter.setClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                selectedComment = commentsAdapter.getItem(position);
                if (isOtherUser(selectedComment.getCommenter())) {
                    updateInputHint();
                } else {
                    selectedComment = null;
                }
            }
        });
        commentsAdapter.setItemClickListener(new CommentsAdapter.ItemClickListener() {
            @Override
            public void onItemContentClick(int position) {
                selectedComment = commentsAdapter.getItem(position);
                if (isOtherUser(selectedComment.getCommenter())) {
                    updateInputHint();
                } else {
                    selectedComment = null;
                }
            }

            @Override
            public void onItemReplyClick(int position) {
                // Replying works the same as tapping the comment body.
                onItemContentClick(position);
            }

            @Override
            public void onItemReportClick(int position) {
                Comment reported = commentsAdapter.getItem(position);
                reportView = new ReportView(getContext(), reported.getOperating());
                reportView.report();
            }

            @Override
            public void onItemDeleteClick(int position) {
                // The position is saved because the delete result arrives later and removes the
                // row by this index.
                clickedPosition = position;
                selectedComment = commentsAdapter.getItem(position);
                presenter.deleteComment(selectedComment.getId());
            }
        });

        // The wrapper adapter lets RecyclerViewUtils add the header and footer, so it is set
        // before setHeaderView runs.
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(commentsAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtils.setHeaderView(recyclerView, headView);
    }

    /**
     * 设置 layout
     *
     * @return 布局 id
     */
    @Override
    public int getLayoutID() {
        return R.layout.find_topic_frag;
    }

    @Override
    public void onResume() {
        // start() runs on every resume, not only the first.
        super.onResume();
        // 可以通知Presenter加载数据
        presenter.start();
    }

    @Override
    public void loadEnd() {
        // Stops the pull-to-refresh indicator and hides the empty-state image.
        prRecycler.onRefreshComplete();
        vEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showClassify(RequestClassify<ArticleDetail> categoryRequestClassify) {
        classifyInfo = categoryRequestClassify.getCategory();
        // Every comment, reply and all-comments call from this fragment uses this target type.
        targetType = "CATEGORY";
        toolbarIntermediate.setText(classifyInfo.getTitle());
        updateCollectIcon(classifyInfo.isFavorite());
        // After a restore the page is already in the WebView, so only the toolbar and collect icon
        // are updated.
        if (!stateRestored)
            loadContent();
    }

    private void updateViews() {
        if (classifyInfo == null)
            return;
        // Each flag counts as on only when it equals 1; any other value hides the control.
        boolean showComment = 1 == classifyInfo.getIsAllowedComment();
        boolean showShare = 1 == classifyInfo.getIsShowShareIcon();
        boolean showPub = 1 == classifyInfo.getIsAllowed();
        addTopic.setVisibility(showPub ? View.VISIBLE : View.GONE);
        inputComment.setVisibility(showComment ? View.VISIBLE : View.GONE);

        shareIcon.setVisibility(showShare ? View.VISIBLE : View.GONE);
        headView.findViewById(R.id.tv_head_share).setVisibility(shareIcon.getVisibility());
        // The divider hides only when both share and comment are hidden. For example, comments 0
        // and share 1 hide the input but keep the divider, and no comments are fetched.
        headLine.setVisibility(!showShare && !showComment ? View.GONE : View.VISIBLE);
        if (showComment)
            presenter.getDetailComment(topicId);
    }

    /**
     * 在 webView 中加载文本内容
     */
    private void loadContent() {
        if (classifyInfo == null)
            return;

        String url = classifyInfo.getContentUrl();
        User user = App.getInstance().getUser_2();
        // The user id goes to the page as a "token" cookie; without a logged-in user the cookie
        // has no value.
        String token = "token=" + (user == null ? "" : user.getUserId());
        // The cookie is written before loadUrl so it is sent with the first request.
        syncCookie(url, token);
        webView.loadUrl(url);
    }

    @OnClick(R.id.v_empty)
    public void pickSelect(View view) {
        ImagePickerManager.pickPhoto(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed on before the RESULT_OK check, so the chrome client also sees
        // cancelled results.
        if (webChromeClient != null)
            webChromeClient.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK)
            return;

        // 选择图片
        if (requestCode == 23) {
            // A result flagged is_capture sends only its first path to the filter screen;
            // otherwise all picked paths go to publishing under this topic.
            if (data.getBooleanExtra("is_capture", false)) {
                FilterActivity.startActivity(this, Matisse.obtainPathResult(data).get(0));
            } else {
                Intent intent = PublishActivity.getNewIntent(getContext(), (ArrayList<String>) Matisse.obtainPathResult(data), "TOPIC", topicId);
                startActivity(intent);
            }
        }
        // This branch checks that data is not null before it reads the "key.uri" path and
        // publishes it under this topic.
        if(requestCode==666&&data!=null){
            String path = data.getStringExtra("key.uri");
            PublishActivity.startActivity(getActivity(),path,"TOPIC",topicId);
        }
    }

    @Override
    public void showComment(List<Comment> list) {
        commentsAdapter.setDataList(list);
        // The footer is recalculated each time the list is replaced.
        updateFooter(commentsAdapter.getItemCount());
    }

    private void updateFooter(int itemCount) {
        // Any old footer is removed first so calls don't stack footers. Below 5 comments none is
        // added; at 5 or more a "look all" link opens the full list.
        RecyclerViewUtils.removeFooterView(recyclerView);
        if (itemCount < 5)
            return;
        TextView more = new TextView(getContext());
        more.setPadding(contentGap, contentGap, contentGap, contentGap);
        more.setText(R.string.look_all);
        more.setGravity(Gravity.CENTER);
        more.setTextAppearance(getContext(), R.style.text_value_theme);
        more.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allComment();
            }
        });
        RecyclerViewUtils.setFooterView(recyclerView, more);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void allComment() {
        // A missing owner is sent as an empty uid.
        User author = classifyInfo.getOwner();
        String auid = author == null ? "" : author.getUid();
        CommentsActivity.startActivity(getActivity(), classifyInfo.getId(), auid, targetType);
    }

    @Override
    public void comment() {
        User author = classifyInfo.getOwner();
        String auid = author == null ? "" : author.getUid();
        // The reply prefix is stripped from the text first; classifyInfo must be loaded, which
        // sendClick checks before it gets here.
        presenter.comment(getInputContent(), auid, classifyInfo.getId(), targetType);
    }

    @Override
    public void commentSuccess(Comment comment) {
        // The new comment is put at the top and the input cleared. The footer is checked again
        // because, for example, going from 4 to 5 comments adds the "look all" link.
        commentsAdapter.addItem(0, comment, true);
        etContent.setText("");
        OperatingEvent event = new OperatingEvent(null);
        // The parent id is set before posting so subscribers can tell which topic the comment
        // belongs to.
        comment.setParentid(classifyInfo.getId());
        event.setComment(comment);
        EventBus.getDefault().post(event);
        updateFooter(commentsAdapter.getItemCount());
    }

    @Override
    public void replyComment() {
        User replyer = selectedComment.getCommenter();
        String ruid = replyer == null ? "" : replyer.getUid();
        presenter.replyComment(getInputContent(), ruid, classifyInfo.getId(), targetType, selectedComment.getId());
    }

    @Override
    public void replyCommentSuccess(Comment comment) {
        commentsAdapter.addItem(0, comment, true);
        // The inserted comment is shown as written by the current user.
        comment.setCommenter(App.getInstance().getUser_2());
        // Reply state and hint are reset so the next send is a top-level comment.
        selectedComment = null;
        replyPrefix = "";
        etContent.setText("");
        updateInputHint();
        OperatingEvent event = new OperatingEvent(null);
        comment.setParentid(classifyInfo.getId());
        event.setComment(comment);
        EventBus.getDefault().post(event);
        updateFooter(commentsAdapter.getItemCount());
    }

    @Override
    public void collectResult(ResetfulStatus resetfulStatus) {
        // Status 0 counts as success; only then does the favourite flag and icon change, but the
        // server message is shown in every case.
        if (resetfulStatus.getStatus() == 0) {
            classifyInfo.setFavorite(true);
            updateCollectIcon(true);
        }
        showMessage(resetfulStatus.getMessage());
    }

    @Override
    public void unCollectResult(ResetfulStatus resetfulStatus) {
        if (resetfulStatus.getStatus() == 0) {
            classifyInfo.setFavorite(false);
            updateCollectIcon(false);
        }
        showMessage(resetfulStatus.getMessage());
    }

    private void updateCollectIcon(boolean collect) {
        ivCollect.setImageResource(collect ? R.mipmap.ic_article_collect_pre : R.mipmap.ic_collect_nor_black);
    }

    @OnEditorAction(R.id.et_content)
    boolean sendClick(KeyEvent event) {
        // Key events other than ACTION_DOWN are consumed without action, so one key press sends
        // once; a null event from an IME action goes on. Every path returns true.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
        KeyBoardUtils.closeKeyboard(etContent, getContext());
        if (classifyInfo == null)
            return true;

        // When logged out, the send is kept as a login callback and run after login. This path
        // skips the blank-text check.
        if (needLogin()) {
            LoginActivity.setCallBackListener(new ELoginOnCallBack() {
                @Override
                public void onCallBack() {
                    submitComment();
                }
            });
            LoginActivity.startActivity(getActivity());
            return true;
        }

        if (StringUtils.isBlank(getInputContent()))
            return true;

        submitComment();
        return true;
    }

    /**
     * Sends a reply when a comment is selected, otherwise a new top-level comment.
     */
    private void submitComment() {
        if (selectedComment != null)
            replyComment();
        else
            comment();
    }

    private boolean needLogin() {
        return App.getInstance().getUser_2() == null;
    }

    /**
     * A null author counts as the current user. When nobody is logged in the uid is empty, so any
     * author with a non-empty uid counts as another user.
     */
    private boolean isOtherUser(User operator) {
        if (operator == null)
            return false;
        String auid = operator.getUid();
        User user = App.getInstance().getUser_2();
        String uid = user == null ? "" : user.getUid();

        return !uid.equals(auid);
    }

    /**
     * The hint is the formatted reply_who text for the commenter's nickname plus the current text;
     * without a selection it is the current text alone.
     */
    private void updateInputHint() {
        String prefix = getInputContent();
        if (selectedComment != null) {
            User replier = selectedComment.getCommenter();
            String who = replier == null ? "" : replier.getNickname();
            replyPrefix = String.format(getResources().getString(R.string.reply_who), who);
            etContent.setHint(replyPrefix + prefix);
        } else {
            etContent.setHint(prefix);
        }
    }

    /**
     * Every occurrence of replyPrefix is removed. For example, with prefix "P" the text "Phi"
     * becomes "hi".
     */
    private String getInputContent() {
        String text = etContent.getText().toString();
        if (!StringUtils.isBlank(replyPrefix)) {
            return text.replace(replyPrefix, "");
        }
        return text;
    }

    @OnClick(R.id.iv_collect)
    void onCollect() {
        // A logged-out tap starts login and retries the toggle from the login callback.
        if (needLogin()) {
            requireLoginToCollect();
            return;
        }
        toggleCollect();
    }

    private void requireLoginToCollect() {
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                toggleCollect();
            }
        });
        // Login starts from the app's current activity, not from this fragment's host.
        LoginActivity.startActivity(App.getInstance().getCurrentActivity());
    }

    private void toggleCollect() {
        // The animation plays even when the topic info is not loaded yet.
        AnimationHelper.getInstance().viewAnimationScalBI(ivCollect);
        if (classifyInfo != null) {
            String id = classifyInfo.getId();
            // The action follows the cached favourite flag; collectResult and unCollectResult
            // change it only on success.
            if (!classifyInfo.isFavorite()) {
                presenter.collect(id);
            } else
                presenter.unCollect(id);
        }
    }

    @OnClick(R.id.share)
    void onShare() {
        ShareAttribute attribute = new ShareAttribute();
        ShareManager.getInstance().buildAttribute(attribute)
                .buildShareContent(ShareContentFactory.factoryTopic(classifyInfo)).show();
    }

    @OnClick(R.id.head_right)
    void onRightClick() {
        // Back first steps through the WebView history; only with none left does the host activity
        // handle it.
        if (onBackPressed())
            return;
        getActivity().onBackPressed();
    }

    @Override
    public boolean isActive() {
        // The presenter can check this before it touches views after an async result.
        return isAdded();
    }

    @Override
    public void deleteCommentResult(ResetfulStatus resetfulStatus) {
        if (resetfulStatus.getStatus() == 0) {
            // The row comes out at the index saved when delete was tapped; the footer is not
            // recalculated here.
            commentsAdapter.getDataList().remove(clickedPosition);
            commentsAdapter.notifyDataSetChanged();
            selectedComment = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initHeader restore the page history after recreation.
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void EDestroy() {
        super.EDestroy();
        // The WebView is stopped and destroyed, then set to null; onBackPressed,
        // onSaveInstanceState and the event handlers check for null.
        if (webView != null) {
            webView.removeAllViews();
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    // 最近一次按下的触摸点，供图片预览使用
    private Point buildTouchPoint() {
        // Raw float coordinates are cut to ints.
        final Point point = new Point();
        point.setX((int) touchX);
        point.setY((int) touchY);
        return point;
    }

    /**
     * Before Lollipop this creates the CookieSyncManager and turns cookie accepting on; from
     * Lollipop on it allows third-party cookies for this WebView. It returns true when any cookie
     * can be read back for the URL.
     */
    private boolean syncCookie(String url, String cookie) {
        boolean success;
        CookieManager instance = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext());
            instance.setAcceptCookie(true);
        } else {
            instance.setAcceptThirdPartyCookies(webView, true);
        }
        instance.setCookie(url, cookie);
        success = !TextUtils.isEmpty(instance.getCookie(url));
        return success;
    }

    /**
     * Reloads only once topic info exists, since before that no URL was loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (webView == null)
            return;
        if (classifyInfo != null)
            webView.reload();
    }

    /**
     * Events with no operating value are ignored; other events reload the page only when topic
     * info is loaded and the WebView still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatingEvent(OperatingEvent event) {
        if (classifyInfo == null)
            return;
        if (event.getOperating() == null)
            return;
        if (webView != null)
            webView.reload();
    }

    /**
     * The methods are annotated so page scripts can call them through the "Zalnelia" bridge;
     * WebView runs such calls on its own bridge thread, not the UI thread.
     */
    private class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void openImage(String[] imageUrls, int currentIndex) {
            // Each URL is wrapped in an ImageBean, and the preview opens at currentIndex in this
            // list.
            ArrayList<ImageBean> images = new ArrayList<>();
            for (String url : imageUrls) {
                ImageBean imageBean = new ImageBean();
                imageBean.setUrl(url);
                images.add(imageBean);
            }

            PhotoPreviewActivity.startActivity(getActivity(), images, currentIndex, buildTouchPoint());
        }

        @android.webkit.JavascriptInterface
        public void jumpToUser(String auid) {
            // A blank user id is ignored.
            if (StringUtils.isBlank(auid))
                return;
            MeHomeActivity.startHomeFromHeader(getActivity(), auid);
        }

        @android.webkit.JavascriptInterface
        public void jumpToArticle(String articleId) {
            // The id is passed on unchecked.
            ArticleDetailActivity.startingActivity(getActivity(), articleId);
        }

        @android.webkit.JavascriptInterface
        public void jumpToLogin() {
            LoginActivity.startActivity(getActivity());
        }
    }
}
