/*
 * Scrolling search result panel with three sections (labels, users and posts), each made of a
 * divider line, a title and content, plus a "more" link for users and posts. The constructors
 * inflate view_search_content and bind its views. initialize must run before showUsers, showPlant
 * or setSearchKeyWord, because it creates the two adapters those methods use. Each show method
 * hides its whole section when given null or an empty list. isEmpty reports whether all three
 * content views are hidden, and the stored keyword is what the "more" links pass on to
 * SearchDetailActivity.
 */
package com.zalnelia.plant.ui.find.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.manager.FullyLinearLayoutManager;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.find.search.detail.SearchDetailActivity;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.mview.LabelView;
import com.zalnelia.plant.widgets.mview.MScrollview;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class SearchContentView extends MScrollview
{
    /**
     * These four values are filled from resources at bind time. The three dimensions are pixel
     * sizes, which is why addLabel applies fontMedium with COMPLEX_UNIT_PX.
     */
    @BindColor(R.color.textcolor_theme)
    int themeTextColor;

    @BindDimen(R.dimen.content_gap_small)
    int contentGapSmall;
    @BindDimen(R.dimen.content_gap)
    int contentGap;
    @BindDimen(R.dimen.font_medium)
    int fontMedium;

    @BindView(R.id.label_title)
    TextView labelTitle;
    @BindView(R.id.label_content)
    FlowLayout labelContent;

    @BindView(R.id.user_title)
    TextView userTitle;
    @BindView(R.id.user_content)
    RecyclerView userContent;
    @BindView(R.id.user_more)
    TextView userMore;

    @BindView(R.id.plant_title)
    TextView plantTitle;
    @BindView(R.id.plant_content)
    RecyclerView plantContent;
    @BindView(R.id.plant_more)
    TextView plantMore;

    @BindView(R.id.line_label)
    View lineLabel;
    @BindView(R.id.line_user)
    View lineUser;
    @BindView(R.id.line_plant)
    View linePlant;

    /**
     * 搜索到的个人
     */
    private SearchUserAdapter userAdapter;
    /**
     * 搜索到的帖子
     */
    private SearchPlantAdapter plantAdapter;

    /**
     * Kept from initialize so the "more" clicks can start SearchDetailActivity from it.
     */
    private Activity activity;

    /**
     * One LayoutParams instance is shared by every label view added to labelContent, and addLabel
     * sets the same margins on it each time.
     */
    private FlowLayout.LayoutParams labelLayoutParams = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public SearchContentView (Context context) {
        super(context);
        initView(context, null);
    }

    public SearchContentView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SearchContentView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflating with this as the root adds the layout to this view, so the bind that follows finds
     * every annotated view and resource inside it.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_search_content, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Must be called before any method that touches userAdapter or plantAdapter, since both stay
     * null until here.
     */
    public void initialize(Activity activity) {
        this.activity = activity;
        initUserList(activity);
        initPlantList(activity);
    }

    public void setLabelTitle(String title) {
        labelTitle.setText(title);
    }

    public void setUserTitle(String title) {
        userTitle.setText(title);
    }

    public void setPlantTitle(String title) {
        plantTitle.setText(title);
    }

    public void setUserMoreTitle(String title) {
        userMore.setText(title);
    }

    public void setPlantMoreTitle(String title) {
        plantMore.setText(title);
    }

    /**
     * A null listener is ignored and the current one stays. A non-null one replaces the moreUser
     * click set up at bind time, because a view holds only one click listener.
     */
    public void setUserMoreClickListener(OnClickListener listener) {
        if (listener != null) {
            userMore.setOnClickListener(listener);
        }
    }

    public void setPlantMoreClickListener(OnClickListener listener) {
        if (listener != null) {
            plantMore.setOnClickListener(listener);
        }
    }

    /**
     * Null and empty lists are treated alike and hide the divider, title and flow layout.
     * Otherwise old label views are removed first, so repeated calls do not pile up labels.
     */
    public void showLabels(List<Label> labels) {
        int count = labels == null ? 0 : labels.size();
        if (count > 0) {
            lineLabel.setVisibility(View.VISIBLE);
            labelTitle.setVisibility(View.VISIBLE);
            labelContent.setVisibility(View.VISIBLE);
            labelContent.removeAllViews();

            for (Label label : labels)
                addLabel(label);
        } else {
            lineLabel.setVisibility(View.GONE);
            labelTitle.setVisibility(View.GONE);
            labelContent.setVisibility(View.GONE);
        }
    }

    public void showUsers(List<User> users) {
        int count = users == null ? 0 : users.size();
        if (count > 0) {
            lineUser.setVisibility(View.VISIBLE);
            userTitle.setVisibility(View.VISIBLE);
            userContent.setVisibility(View.VISIBLE);
            userAdapter.updateItems(users);
            // The link shows only for five or more results: 4 users hide it, 5 show it.
            userMore.setVisibility(count < 5 ? View.GONE : View.VISIBLE);
        } else {
            lineUser.setVisibility(View.GONE);
            userTitle.setVisibility(View.GONE);
            userMore.setVisibility(View.GONE);
            userContent.setVisibility(View.GONE);
        }
    }

    public void showPlant(List<ArticleDetail> plant) {
        int count = plant == null ? 0 : plant.size();
        if (count > 0) {
            linePlant.setVisibility(VISIBLE);
            plantTitle.setVisibility(View.VISIBLE);
            plantContent.setVisibility(View.VISIBLE);
            plantAdapter.updateItems(plant);
            // Same five-or-more rule as for users.
            plantMore.setVisibility(count < 5 ? View.GONE : View.VISIBLE);
        } else {
            linePlant.setVisibility(View.GONE);
            plantTitle.setVisibility(View.GONE);
            plantContent.setVisibility(View.GONE);
            plantMore.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the content visibilities left by the last show calls, so it returns true only when
     * every section was hidden.
     */
    public boolean isEmpty() {
        if (plantContent.getVisibility() == View.VISIBLE)
            return false;
        if (userContent.getVisibility() == View.VISIBLE)
            return false;
        if (labelContent.getVisibility() == View.VISIBLE)
            return false;
        return true;
    }

    private String keyword;

    /**
     * The keyword goes to both adapters and is also kept for moreUser and morePlant.
     */
    public void setSearchKeyWord(String keywords) {
        keyword = keywords;
        userAdapter.setKeyword(keyword);
        plantAdapter.setKeyword(keyword);
    }

    /**
     * Marks the passed label as selected before binding it, which changes the caller's Label
     * object.
     */
    private void addLabel(Label e) {
        e.setSelect(true);
        LabelView labelView = new LabelView(getContext());
        labelView.setBackgroundResource(R.mipmap.label_bg);
        labelView.setLabel(e);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontMedium);
        labelView.setTextColor(themeTextColor);
        labelView.setPadding(contentGapSmall, contentGapSmall, contentGapSmall, contentGapSmall);
        labelLayoutParams.setMargins(contentGap, contentGap, 0, contentGap);
        labelContent.addView(labelView, labelLayoutParams);
    }

    /**
     * Builds the user list with the activity given to initialize; initPlantList does the same for
     * posts.
     */
    private void initUserList(Activity activity) {
        userAdapter = new SearchUserAdapter(activity);
        FullyLinearLayoutManager lm = new FullyLinearLayoutManager(getContext());
        userContent.setLayoutManager(lm);
        userContent.setHasFixedSize(true);
        DividerItemDecoration D = new DividerItemDecoration(getContext(), 1);
        userContent.addItemDecoration(D);
        SlideInLeftAnimator slideInLeftAnimator = new SlideInLeftAnimator();
        userContent.setItemAnimator(slideInLeftAnimator);
        userContent.setAdapter(userAdapter);
    }

    private void initPlantList(Activity activity) {
        plantAdapter = new SearchPlantAdapter(activity);
        FullyLinearLayoutManager lm = new FullyLinearLayoutManager(getContext());
        plantContent.setLayoutManager(lm);
        plantContent.setHasFixedSize(true);
        DividerItemDecoration D = new DividerItemDecoration(getContext(), 1);
        plantContent.addItemDecoration(D);
        SlideInLeftAnimator slideInLeftAnimator = new SlideInLeftAnimator();
        plantContent.setItemAnimator(slideInLeftAnimator);
        plantContent.setAdapter(plantAdapter);
    }

    /**
     * Opens the full people search with the keyword from the last setSearchKeyWord call; that
     * keyword is null if the method was never called.
     */
    @OnClick(R.id.user_more)
    void moreUser() {
        SearchDetailActivity.startActivity(activity, "PERSON", keyword);
    }

    /**
     * Same as moreUser but with the "PLANT" type.
     */
    @OnClick(R.id.plant_more)
    void morePlant() {
        SearchDetailActivity.startActivity(activity, "PLANT", keyword);
    }
}
