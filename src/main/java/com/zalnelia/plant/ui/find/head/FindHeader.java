/*
 * Vertical header view for the find screen that shows three sections (topic banners, talent users
 * and hot tags), each with a progress wheel, a content area and an empty view that retries on
 * click. Every constructor runs init. Init creates a FindHeaderPresenter that registers itself
 * through setPresenter, inflates the layout, wires the two horizontal recyclers with footer views,
 * and asks the presenter to load all three sections. The presenter answers through showTopic,
 * showTalent and showHotTags. These hide the progress wheel, toggle the empty view and fill the
 * section. The activity set by setActivity and the active flag are shared with click handlers and
 * presenter callbacks, and onDestroy clears both so late results are dropped.
 */
package com.zalnelia.plant.ui.find.head;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.manager.ActionManager;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.find.FindHotTag;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.find.more.MoreActivity;
import com.zalnelia.plant.ui.find.tags.FindHotTagsAdapter;
import com.zalnelia.plant.ui.find.tags.FindTagsActivity;
import com.zalnelia.plant.ui.find.topic.TopicAdapter;
import com.zalnelia.plant.ui.me.home.MeHomeActivity;
import com.zalnelia.plant.widgets.listview.PullToReshHorizontalRecycleView;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.utils.ScreenUtils;
import com.utils.StringUtils;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class FindHeader extends LinearLayout implements OnItemClickListener, FindHeaderContract.View {

    /**
     * Read by the presenter through isActive. It is true from init until onDestroy, and while it
     * is false the presenter discards load results.
     */
    private boolean active;

    /**
     * Assigned when the presenter's constructor calls setPresenter during init, so it is non-null
     * before initItem and loadData run.
     */
    private FindHeaderContract.Presenter presenter;

    private PullToReshHorizontalRecycleView topicRecycler;
    private PullToReshHorizontalRecycleView tagRecycler;
    private LinearLayout talentContainer;

    private TopicAdapter topicAdapter;
    private FindHotTagsAdapter tagAdapter;
    private TextView topicMore;
    private TextView tagMore;
    private View topicLayout;
    private View talentLayout;
    private View tagLayout;
    private ProgressWheel topicProgress;
    private ProgressWheel tagProgress;
    private ProgressWheel talentProgress;
    /**
     * Used for analytics events and to open a user's home page. It stays null until setActivity is
     * called and is cleared again in onDestroy.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public FindHeader(Context context) {
        super(context);

        // Runs init at once, and onCreate ignores the saved-state argument, so all three
        // constructors build the header the same way.
        onCreate(null);
    }

    public FindHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        onCreate(null);
    }

    public FindHeader(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        onCreate(null);
    }

    private void init(Context context) {
        active = true;
        setOrientation(LinearLayout.VERTICAL);

        // The presenter constructor calls setPresenter(this), so the new instance is kept only
        // through the presenter field and needs no assignment here.
        new FindHeaderPresenter(this);
        // Fills the screen width and lets the height follow the three sections.
        setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth(getContext()), LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.find_head, this);

        // Views must be looked up before loadData so the show callbacks find the progress wheels,
        // empty views and adapters.
        initViews();

        presenter.initItem();
        loadData();
    }

    private void initViews() {
        // The three section layouts reuse the same child ids, so each child is looked up inside
        // its own section rather than from the header root.
        topicLayout = findViewById(R.id.plant_topic_layout);
        talentLayout = findViewById(R.id.plant_talent_layout);
        tagLayout = findViewById(R.id.plant_tag_layout);

        //更多
        topicMore = (TextView) topicLayout.findViewById(R.id.tv_more);
        tagMore = (TextView) tagLayout.findViewById(R.id.tv_more);

        //滚动视图
        topicRecycler = (PullToReshHorizontalRecycleView) topicLayout.findViewById(R.id.ll_content);
        tagRecycler = (PullToReshHorizontalRecycleView) tagLayout.findViewById(R.id.ll_content);

        // Unlike the other two sections, the talent content is a plain LinearLayout that
        // populateTalents fills by hand.
        talentContainer = (LinearLayout) talentLayout.findViewById(R.id.ll_content);

        //进度条
        talentProgress = (ProgressWheel) talentLayout.findViewById(R.id.v_progress);
        topicProgress = (ProgressWheel) topicLayout.findViewById(R.id.v_progress);
        tagProgress = (ProgressWheel) tagLayout.findViewById(R.id.v_progress);

        ((TextView) talentLayout.findViewById(R.id.tv_title)).setText(R.string.find_plant_talent);
        ((TextView) findViewById(R.id.tv_tags_title)).setText(R.string.find_hot_tags);

        initTopic();
        initTags();
    }

    private void initTopic() {


        topicAdapter = new TopicAdapter();
        // A click resolves the banner at the clicked adapter position, runs its action, and logs
        // the analytics event with a 1-based index, so position 0 reports 1.
        topicAdapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                Banner banner = (Banner) topicAdapter.getItem(position);
                ActionManager.startAction(banner);

                UMengManager.onEvent(activity, UmengEventEnum.DISCOVERINDEX_ACTIVITY, position + 1);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The pull-to-refresh wrapper holds the actual RecyclerView, which receives the horizontal
        // layout manager and the adapter.
        RecyclerView recyclerView = (RecyclerView) topicRecycler.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray_layout));
        // Wrapping the adapter lets RecyclerViewUtils append a footer after the banners.
        recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(topicAdapter));

        // This footer is enlarged by setBigWidth and opens MoreActivity when tapped.
        FindHeaderBottomView moreView = new FindHeaderBottomView(getContext());
        moreView.setBigWidth();
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(MoreActivity.getPageIntent(getContext()));
            }
        });

        RecyclerViewUtils.setFooterView(recyclerView, moreView);
    }

    private void initTags() {
        tagAdapter = new FindHotTagsAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) tagRecycler.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray_layout));
        recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(tagAdapter));

        // The tag footer keeps its default size and opens FindTagsActivity when tapped.
        FindHeaderBottomView bottomView = new FindHeaderBottomView(getContext());
        RecyclerViewUtils.setFooterView(recyclerView, bottomView);

        bottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(FindTagsActivity.getPageIntent(getContext()));
            }
        });
    }

    /**
     * 显示种草达人
     *
     * @param users
     */
    private void populateTalents(List<User> users) {
        // Clearing first means a refresh replaces the old entries, and an empty or null list
        // leaves the section blank.
        final int size = ListUtil.sizeOf(users);
        talentContainer.removeAllViews();
        if (size <= 0) {
            return;
        }

        // At most eight talents are shown: 12 users yield 8 items, while 5 users yield 5.
        final int max = 8;
        final int actualSize = size > max ? max : size;

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // One params object is shared by every item: 300 pixels wide and centred.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300,
                        LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        //在header里面进行点击事件的处理
        for (int i = 0; i < actualSize; i++) {
            final User user = users.get(i);
            // Null entries are skipped but still count toward the limit of eight, so fewer than
            // eight views may appear.
            if (null == user) {
                continue;
            }

            View view = inflater.inflate(R.layout.find_talent_item, null);
            view.setLayoutParams(params);
            // The list index is read back on click to report a 1-based position to analytics.
            view.setTag(i);
            ImageBean userAvatar = user.getAvatar();
            // A missing avatar falls back to an empty URL passed to load.
            final String userUrl = null == userAvatar ? "" : userAvatar.getThumbnail();
            ((BqImageView) view.findViewById(R.id.v_user)).load(userUrl);
            ((TextView) view.findViewById(R.id.tv_title)).setText(user.getNickname());
            ((TextView) view.findViewById(R.id.tv_content)).setText(user.getIntroduction());

            // Talent status 1 reveals the expert badge. Other values leave it at the layout's
            // default visibility.
            if (user.getTalentStatus() == 1) {//种草达人
                view.findViewById(R.id.iv_expert).setVisibility(View.VISIBLE);
            }


            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击种草达人
                    final int position = (int) view.getTag();

                    final String pid = user.getUid();
                    // A user without a uid does nothing on click, and no analytics event is sent.
                    if (StringUtils.isBlank(pid)) {
                        return;
                    }
                    MeHomeActivity.startHomeFromHeader(activity, pid);

                    UMengManager.onEvent(activity, UmengEventEnum.DISCOVERINDEX_PLANTENTHUSIAST, position + 1);
                }
            });

            talentContainer.addView(view);
        }
    }


    /**
     * Starts all three requests without showing progress wheels, unlike the loadTopic, loadTalent
     * and loadTags retry entry points.
     */
    public void loadData() {
        presenter.loadTopic();
        presenter.loadTalent();

        presenter.loadHotTags();
    }

    @Override
    public void loadTopic() {
        // This is the retry path from the empty view. The progress wheel stays visible until the
        // matching show method hides it.
        topicProgress.setVisibility(View.VISIBLE);
        presenter.loadTopic();
    }

    @Override
    public void loadTalent() {
        talentProgress.setVisibility(VISIBLE);
        presenter.loadTalent();
    }

    @Override
    public void loadTags() {
        tagProgress.setVisibility(VISIBLE);
        presenter.loadHotTags();
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * These lifecycle methods mirror an activity's so a host can forward its calls. Only onCreate
     * and onDestroy have any effect.
     */
    public void onCreate(Bundle savedInstanceState) {
        init(getContext());
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void finish() {

    }

    /**
     * Clears the activity reference and makes isActive return false, so presenter callbacks that
     * arrive later are ignored.
     */
    public void onDestroy() {
        activity = null;
        active = false;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setPresenter(FindHeaderContract.Presenter presenter) {
        // Rejects a null presenter at registration.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showTopic(List<Banner> banners) {
        topicProgress.setVisibility(View.GONE);
        View emptyView = topicLayout.findViewById(R.id.v_empty);
        // Null comes from a failed request and an empty list from a successful one. Both show the
        // empty view, whose click reloads the section and hides itself.
        if (null == banners || banners.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadTopic();
                    view.setVisibility(GONE);
                }
            });
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The adapter is updated in both branches, including with null.
        topicAdapter.updateItems(banners);
    }

    @Override
    public void showTalent(List<User> talents) {
        talentProgress.setVisibility(GONE);
        View emptyView = talentLayout.findViewById(R.id.v_empty);
        if (null == talents || talents.size() <= 0) {
            emptyView.setVisibility(VISIBLE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadTalent();
                    view.setVisibility(GONE);
                }
            });
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // populateTalents clears the container first, so an empty result removes the previous
        // talents.
        populateTalents(talents);

    }

    @Override
    public void showHotTags(List<FindHotTag> tags) {
        tagProgress.setVisibility(View.GONE);
        View emptyView = tagLayout.findViewById(R.id.v_empty);
        if (null == tags || tags.size() <= 0) {
            emptyView.setVisibility(VISIBLE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadTags();
                    view.setVisibility(GONE);
                }
            });
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // As with topics, the tag adapter receives the list even when the empty view is shown.
        tagAdapter.updateItems(tags);
    }
}
