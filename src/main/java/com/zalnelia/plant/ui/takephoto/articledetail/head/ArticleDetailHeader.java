/*
 * Shows the top of an article screen: title, author or browse-count row, article body in an
 * embedded web view, topic links and tag labels. Construction creates the presenter and binds the
 * views. The host must then call initData with the fragment and content id before getDetail,
 * because web view setup needs the fragment and the request needs the id. detailSuccess notifies
 * the host listener, collects album images, then fills the fields. Page scripts call a bridge
 * object to preview images at the last touch point or to open a goods page. The host forwards
 * save, back, result and destroy events.
 */
package com.zalnelia.plant.ui.takephoto.articledetail.head;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.manager.MWebViewManager;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.MWebChromeClient;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.classify.ClassifyInfo;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.find.topic.TopicListActivity;
import com.zalnelia.plant.ui.other.photopreview.PhotoPreviewActivity;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.zalnelia.plant.widgets.mview.FollowButton;
import com.zalnelia.plant.widgets.mview.LabelView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.facebook.common.internal.Preconditions;
import com.tencent.smtt.sdk.WebView;
import com.utils.DateTimeUtils;
import com.utils.StringUtils;
import com.utils.ToastUtil;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailHeader extends LinearLayout implements ArticleDetailHeaderContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.v_user)
    UserHeadView vUser;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_time_des)
    TextView tvTimeDes;

    @BindView(R.id.tv_browse)
    TextView tvBrowse;

    @BindView(R.id.rl_userinfo)
    RelativeLayout rlUserinfo;

    @BindView(R.id.wv_content)
    WebView wvContent;

    @BindView(R.id.fl_label)
    FlowLayout flLabel;

    @BindView(R.id.fl_topic)
    FlowLayout flTopic;

    @BindView(R.id.v_user_bottom)
    UserHeadView vUserBottom;

    @BindView(R.id.tv_name_bottom)
    TextView tvNameBottom;

    @BindView(R.id.tv_introduce_bottom)
    TextView tvIntroduceBottom;

    @BindView(R.id.v_attention)
    FollowButton vAttention;

    @BindView(R.id.v_attention_bottom)
    FollowButton vAttentionBottom;

    @BindColor(R.color.textcolor_gray)
    int textcolorGray;
    @BindColor(R.color.textcolor_black)
    int textcolorBlack;
    @BindDimen(R.dimen.content_gap_small)
    int contentGapSmall;
    @BindDimen(R.dimen.font_small)
    int fontLabel;
    @BindDimen(R.dimen.actionbar_statusbar_height)
    int paddingTop;

    /**
     * Set by the presenter's constructor through setPresenter during init, so it is non-null once
     * construction finishes.
     */
    private ArticleDetailHeaderContract.Presenter presenter;
    /**
     * The presenter reads this before each callback; onDestroyView clears it so network results
     * that arrive later are dropped.
     */
    private boolean active;
    /**
     * Host fragment from initData; the web view client and photoDetail use it, and onDestroyView
     * nulls it.
     */
    private Fragment fragment;
    /**
     * Returned by the web view client setup in initWebView; onActivityResult passes results to it
     * only when it exists.
     */
    private MWebChromeClient webChromeClient;
    private String contentId;
    /**
     * Called on each successful load before the header fields are filled, and also with null when
     * the response carries no data.
     */
    private MCallBackListener<ArticleDetail> callBackListener;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the web view, used as the start point of
     * image previews.
     */
    private float touchRawX;
    private float touchRawY;

    /**
     * Child items of the last loaded article, each given the parent's author.
     */
    private ArrayList<ArticleDetail> children;
    /**
     * Children whose source is ALBUM, rebuilt on each successful load; when non-empty, openImage
     * uses them in place of the page's URLs.
     */
    private ArrayList<ArticleDetail> albumItems;

    /**
     * 加载好数据的回调
     */
    public void setCallBackListener(MCallBackListener<ArticleDetail> callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Must run before getDetail. It stores the fragment first because initWebView passes it to the
     * web view client.
     */
    public void initData(Fragment fragment, String id, Bundle savedInstanceState) {
        this.fragment = fragment;
        contentId = id;
        initWebView(savedInstanceState);
    }

    public ArticleDetailHeader(Context context) {
        super(context);
        init(context);
    }

    public ArticleDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArticleDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the presenter registers itself through setPresenter, then ButterKnife.bind
     * fills the view, color and dimension fields, so paddingTop only holds its pixel value for
     * setPadding after binding.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        active = true;
        new ArticleDetailHeaderPresenter(this);
        inflate(context, R.layout.takephoto_articledetail_head, this);
        ButterKnife.bind(this, this);
        // Records where a finger lands; returning false leaves the event to the web view, so
        // scrolling and clicks still work.
        wvContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchRawX = event.getRawX();
                    touchRawY = event.getRawY();
                }
                return false;
            }
        });
        setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toast(getContext(), msg);
    }

    @Override
    public void getDetail() {
        // Uses the id stored by initData and passes it to the request as it is.
        presenter.getDetail(contentId);
    }

    @Override
    public void detailFailure(String msg) {
        ToastUtil.toast(getContext(), msg);
    }

    @Override
    public void detailSuccess(ArticleDetail articleDetail) {
        // A null response still loads an empty URL and reaches the listener, but it skips album
        // collection and binding, so earlier fields and albumItems stay.
        String url = (articleDetail == null) ? "" : articleDetail.getContentUrl();
        contentUrl = url;
        wvContent.loadUrl(url);
        if (callBackListener != null) {
            callBackListener.onCallBack(articleDetail);
        }
        if (articleDetail == null) {
            return;
        }
        children = articleDetail.getChildren();

        // 图片数组
        albumItems = new ArrayList<>();
        // Every child inherits the parent's author. Only children whose source is "ALBUM" go into
        // albumItems, which the image preview uses. A child with a null source is not an album
        // item.
        for (int i = 0; i < ListUtil.sizeOf(children); i++) {
            ArticleDetail item = children.get(i);
            item.setAuthor(articleDetail.getAuthor());
            if ("ALBUM".equals(item.getSource())) {
                albumItems.add(item);
            }
        }
        bindDetail(articleDetail);
    }

    private String contentUrl;

    @Override
    public void photoDetail(ArrayList<ArticleDetail> items, int position, Point point) {
        // Needs the fragment's activity, so it works only after initData and before onDestroyView.
        PhotoPreviewInfoActivity.startActivity(fragment.getActivity(), items, position, point, true);
    }

    private void bindDetail(ArticleDetail articleDetail) {
        if (articleDetail == null) return;
        // Encyclopaedic articles hide every author view and show only the formatted browse count;
        // any other source shows the author in both the top row and the bottom block.
        if ("ENCYCLOPAEDIC".equals(articleDetail.getSource())) { // 百科
            rlUserinfo.setVisibility(GONE);
            tvBrowse.setVisibility(VISIBLE);
            String browse = getResources().getString(R.string.articledetail_browse);
            tvBrowse.setText(String.format(browse, articleDetail.getBrowseNum()));
            tvNameBottom.setVisibility(GONE);
            vUserBottom.setVisibility(GONE);
            vAttentionBottom.setVisibility(GONE);
            tvIntroduceBottom.setVisibility(GONE);
        } else {
            rlUserinfo.setVisibility(VISIBLE);
            tvBrowse.setVisibility(GONE);
            User user = articleDetail.getAuthor();
            // A null author gives an empty nickname and introduction, while the head views and
            // follow buttons still receive null.
            String nickname = user == null ? "" : user.getNickname();
            tvName.setText(nickname);
            tvNameBottom.setText(nickname);
            vUser.loadUserInfo(user);
            vUserBottom.loadUserInfo(user);
            vAttention.initButton(user);
            vAttentionBottom.initButton(user);
            tvIntroduceBottom.setText(user == null ? "" : user.getIntroduction());

            // Fills the time template with the creation date in yyyy.MM.dd form and the browse
            // count.
            String timeDes = String.format(getResources()
                    .getString(R.string.articledetail_time_des),
                    DateTimeUtils.format(articleDetail.getCreatedAt(), "yyyy.MM.dd"),
                    articleDetail.getBrowseNum());
            tvTimeDes.setText(timeDes);
        }

        // Topic links show only for TOPIC articles, and only categories typed TOPIC count:
        // categories [TOPIC a, OTHER b, TOPIC c] give two links, and no matching category hides
        // the row.
        if ("TOPIC".equals(articleDetail.getSource())) { // 话题
            ArrayList<ClassifyInfo> categories = articleDetail.getCategories();
            int size = ListUtil.sizeOf(categories);
            final ArrayList<ClassifyInfo> topicCategories = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ClassifyInfo info = categories.get(i);
                if ("TOPIC".equals(info.getType())) {
                    topicCategories.add(info);
                }
            }
            if (ListUtil.sizeOf(topicCategories) > 0) {
                flTopic.setVisibility(VISIBLE);
                initTopic(topicCategories);
            } else {
                flTopic.setVisibility(GONE);
            }
        } else {
            flTopic.setVisibility(GONE);
        }

        String title = articleDetail.getTitle();
        // A blank title hides the title view rather than leaving an empty line.
        if(StringUtils.isBlank(title)){
            tvTitle.setVisibility(GONE);
        }else{
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
        List<Label> labels = articleDetail.getTags();
        initLabel(labels);
    }

    @Override
    public void initWebView(Bundle savedInstanceState) {
        // Applies the shared settings and installs a client built from the fragment, so the
        // fragment must already be set.
        MWebViewManager.setWebViewSetting(wvContent.getSettings());
        webChromeClient = MWebViewManager.setWebViewClient(fragment, wvContent, null);
        // Consuming every long press stops the web view's default long-press handling.
        wvContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Page scripts reach the methods below through the JavaScript object named "Zalnelia".
        wvContent.addJavascriptInterface(new JavascriptInterface(), "Zalnelia");
        // Restores the page state saved by onSaveInstanceState; without a bundle the page comes
        // only from the later loadUrl.
        if (null != savedInstanceState) {
            wvContent.restoreState(savedInstanceState);
        }
    }

    /**
     * Bridge object whose annotated methods page scripts call by name.
     */
    private class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void openImage(String[] urls, int position) {
            // When album items exist they replace the page's URL list and position indexes
            // albumItems, so position 2 opens the third album item. Otherwise each URL becomes an
            // ImageBean in the same order.
            if (ListUtil.isNotEmpty(albumItems)) {
                photoDetail(albumItems, position, getTouchPoint());
            } else {
                ArrayList<ImageBean> items = new ArrayList<>();
                for (String url : urls) {
                    ImageBean item = new ImageBean();
                    item.setUrl(url);
                    items.add(item);
                }
                PhotoPreviewActivity.startActivity(getContext(), items, position, getTouchPoint());
            }
        }

        @android.webkit.JavascriptInterface
        public void jumpToGoodsDetail(String goodsId) {
            // Casts the context to Activity, so the header must be inflated with an Activity
            // context.
            ShoppingMallCommodityDetailsActivity.startCommodityFromDetails((Activity) getContext(), goodsId);
        }
    }

    @Override
    public void initLabel(List<Label> labels) {
        // Null or empty tags return before clearing, so labels from an earlier bind remain.
        if (labels == null || labels.size() <= 0) return;

        flLabel.removeAllViews();

        // The symbol image comes first, then one gray LabelView per tag; all children share one
        // LayoutParams instance.
        ImageView ivSymbol = new ImageView(getContext());
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;

        ivSymbol.setImageResource(R.mipmap.home_choiceness_symbol);
        ivSymbol.setPadding(0, contentGapSmall, contentGapSmall, contentGapSmall);
        flLabel.addView(ivSymbol, params);

        for (Label label : labels) {
            LabelView tvLabel = new LabelView(getContext());
            tvLabel.setLabel(label);
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontLabel);
            tvLabel.setTextColor(textcolorGray);
            tvLabel.setPadding(contentGapSmall, contentGapSmall, contentGapSmall, contentGapSmall);
            flLabel.addView(tvLabel, params);
        }
    }

    public void initTopic(List<ClassifyInfo> list) {
        if (list == null || list.size() <= 0) return;

        flTopic.removeAllViews();
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;

        // A gray caption leads the row; each topic after it is black and, on click, opens the
        // topic list for its id.
        TextView tvExit = new TextView(getContext());
        tvExit.setText(R.string.articledetail_topic);
        tvExit.setTextColor(textcolorGray);
        tvExit.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontLabel);
        tvExit.setPadding(0, contentGapSmall, contentGapSmall, contentGapSmall);
        flTopic.addView(tvExit, params);
        for (final ClassifyInfo info : list) {
            TextView tvLabel = new TextView(getContext());
            tvLabel.setText(info.getTitle());
            tvLabel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicListActivity.startActivity(getContext(), info.getId());
                }
            });
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontLabel);
            tvLabel.setTextColor(textcolorBlack);
            tvLabel.setPadding(contentGapSmall, contentGapSmall, contentGapSmall, contentGapSmall);
            flTopic.addView(tvLabel, params);
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setPresenter(ArticleDetailHeaderContract.Presenter presenter) {
        // Rejects a null presenter with an exception at once, rather than failing later in
        // getDetail.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on only if initWebView has created the client.
        if (null != webChromeClient) {
            webChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 外部调用onSaveInstanceState时
     *
     * @param outState data
     */
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with restoreState in initWebView; does nothing after onDestroyView has nulled the
        // web view.
        if (wvContent != null) {
            wvContent.saveState(outState);
        }
    }

    /**
     * 返回事件的处理过程
     *
     * @return true代表webview处理，false代表webview不处理。
     */
    public boolean onBackPressed() {
        // Goes back through pages inside the web view first; returning false lets the host handle
        // the back press.
        if (null != wvContent && wvContent.canGoBack()) {
            wvContent.goBack();
            return true;
        }
        return false;
    }

    /**
     * Stops and destroys the web view and drops the fragment; clearing active makes the presenter
     * ignore any response that arrives afterwards. A second call skips the web view teardown
     * because the field is already null.
     */
    public void onDestroyView() {
        if (wvContent != null) {
            wvContent.removeAllViews();
            wvContent.stopLoading();
            wvContent.removeAllViews();
            wvContent.destroy();
            wvContent = null;
        }
        fragment = null;
        active = false;
    }

    /**
     * Truncates the raw coordinates toward zero, so 540.7 and 1203.2 become 540 and 1203; before
     * any touch both are 0.
     */
    private Point getTouchPoint() {
        Point point = new Point();
        point.setX((int) touchRawX);
        point.setY((int) touchRawY);
        return point;
    }
}
