/*
 * Shows a swipeable full-screen gallery of article photos with an info panel, revealed and hidden
 * by a circular clip animation that grows from or shrinks to the tapped point. EInit reads the
 * start index, tap point and article list from its arguments, or asks the presenter to fetch a
 * single article by id, whose result comes back through detailSuccess. showDetails wires the
 * pager, its adapter and the info view so that each selected page refreshes the panel and counts a
 * hit in pageHits. onPause sends those counts to the presenter and resets them, while back press
 * and the reveal frame's hide-end callback together close the activity.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.manager.share.ShareAttribute;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.ui.takephoto.comment.CommentsActivity;
import com.zalnelia.plant.widgets.mview.ClipRevealFrame;
import com.zalnelia.plant.widgets.mview.MultiTouchViewPager;
import com.zalnelia.plant.widgets.mview.useroperating.EUserOperatingAdapter;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoPreviewInfoFragment extends BaseFragment implements PhotoPreviewInfoContract.View {

    private PhotoPreviewInfoContract.Presenter presenter;

    /**
     * Set from the "detail.gone" argument and only read in EInit, where it hides the detail part
     * of the info view.
     */
    private boolean detailGone;

    /**
     * Callers pass the index, tap point, either a store key or the list itself, the article id and
     * the detail flag under the keys read in EInit.
     */
    public static PhotoPreviewInfoFragment newInstance(Bundle args) {
        PhotoPreviewInfoFragment fragment = new PhotoPreviewInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned by PhotoPreviewInfoFragment_ViewBinding and set back to null by its unbind, so
     * these are usable only between the two.
     */
    @BindView(R.id.v_clipreveal)
    ClipRevealFrame vClipReveal;
    @BindView(R.id.vp_image)
    MultiTouchViewPager vpImage;
    @BindView(R.id.v_info)
    ArticleInfoView vInfo;

    /**
     * Position and size of the thumbnail that opened the preview; both reveal and hide start from
     * it, and null acts as a zero-size point at the origin.
     */
    private Point clickPoint;
    private String articleId;
    /**
     * Scratch buffers that are filled and emptied within each onPause call.
     */
    private StringBuilder browseIds = new StringBuilder();
    private StringBuilder browseCounts = new StringBuilder();
    /**
     * Article id to number of times its page was selected since the last pause.
     */
    private HashMap<String, Integer> pageHits = new HashMap<>();
    /**
     * Either the caller's list or a one-item list built after a fetch; the adapter reads this same
     * list directly.
     */
    private List<ArticleDetail> details;

    @Override
    public void setPresenter(PhotoPreviewInfoContract.Presenter presenter) {
        // Throws NullPointerException on null, so a presenter must be set before the view runs.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        int mIndex = 0;
        if (getArguments() != null) {
            mIndex = getArguments().getInt("key.index");
            clickPoint = getArguments().getParcelable("key.point");
            int key = getArguments().getInt("key.hashcode");
            // A positive key means the list is taken out of the application-wide store; removing
            // it leaves the store without it, so a second init with the same key finds nothing and
            // loads by id instead.
            if (key > 0) {
                details = App.getInstance().articleDetails.remove(key);
            } else {
                details = getArguments().getParcelableArrayList("key.detail");
            }
            articleId = getArguments().getString("key.id");
            detailGone = getArguments().getBoolean("detail.gone", false);
            if (detailGone)
                vInfo.setDetailGone();
        }

        // With an empty or missing list the article is fetched by id and shown later through
        // detailSuccess.
        if (ListUtil.sizeOf(details) > 0) {
            showDetails(details, mIndex);
            // The pager fires no selection for the page it already shows, so index 0 is counted
            // here. Opened by id, the detail read counts the view.
            if (mIndex == 0) pageHits.put(details.get(0).getId(), 1);
        } else {
            presenter.loadDetail(articleId);
        }

        // Registered as the hide-end callback, so the activity closes only after the clip shrinks
        // back; the null check covers a fragment already detached.
        vClipReveal.setAnimationHideEnd(new ClipRevealFrame.OnAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                if (getActivity() != null) getActivity().finish();
            }
        });
        // Posted so the frame is laid out first, because toggleContent reads its width and height
        // before posting its own step.
        vClipReveal.post(new Runnable() {
            @Override
            public void run() {
                toggleContent(clickPoint);
            }
        });
    }

    /**
     * 展示内容
     */
    private void showDetails(List<ArticleDetail> details, int mIndex) {
        // One attribute object, with local save and three share targets switched off, is reused
        // for every page.
        final ShareAttribute sa = new ShareAttribute();
        sa.setShowLocalSave(false);
        sa.setShowQqQzone(false);
        sa.setShowQqTENCENT(false);
        sa.setShowSina(false);

        // Only the starting page's operating data is prepared here; other pages get theirs when
        // selected.
        ArticleDetail articleDetail = details.get(mIndex);
        final Operating operating = articleDetail.getOperating();
        operating.setAttribute(sa);
        operating.setDynamicContent(ShareContentFactory.factoryLetters(articleDetail));

        vInfo.setUserOperating(new EUserOperatingAdapter() {
            @Override
            public void comment(Operating operating) {
                if (operating == null) return;
                User user = operating.getAuthor();
                String userid = user == null ? "" : user.getUid();
                // Uses an empty uid when the operating has no author.
                CommentsActivity.startActivity(getActivity(), operating.getId(), userid, "UPLOAD");
            }

            @Override
            public void other(Operating operating) {
                if (operating == null) return;
                ArticleDetailActivity.startingActivity(getActivity(), operating.getParent());
            }
        });
        vInfo.initData(operating);

        final PhotoPreviewInfoPagerAdapter adapter = new PhotoPreviewInfoPagerAdapter(getContext(), details);
        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                ArticleDetail articleDetail = adapter.getItem(position);
                Operating operating = articleDetail.getOperating();
                operating.setAttribute(sa);
                operating.setDynamicContent(ShareContentFactory.factoryLetters(articleDetail));
                vInfo.initData(operating);

                String id = articleDetail.getId();
                // One hit per selection, e.g. opening at index 0, swiping to 1 and back gives
                // {id0=2, id1=1}.
                if (pageHits.containsKey(id)) {
                    int hits = pageHits.get(id);
                    hits++;
                    pageHits.put(id, hits);
                } else {
                    pageHits.put(id, 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tapping a photo toggles the panel between visible and invisible; invisible keeps its
        // layout space.
        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int mPosition) {
                if (vInfo.getVisibility() == View.VISIBLE)
                    vInfo.setVisibility(View.INVISIBLE);
                else
                    vInfo.setVisibility(View.VISIBLE);
            }
        });

        vpImage.setAdapter(adapter);
        if (ListUtil.sizeOf(details) > 0) {
            vpImage.setCurrentItem(mIndex);
        }
        // Keeps up to three pages on each side of the current one alive, so nearby photos stay
        // loaded.
        vpImage.setOffscreenPageLimit(3);
    }

    @Override
    public boolean onBackPressed() {
        // While shown, back starts the hide animation and is consumed; the activity then finishes
        // from the hide-end callback. Otherwise default back handling runs.
        if (isActive() && contentShown) {
            toggleContent(clickPoint);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the counts since the last pause. Every entry ends with a comma, e.g. "a,b," and "2,1,".
        for (Map.Entry<String, Integer> pageInfo : pageHits.entrySet()) {
            String id = pageInfo.getKey();
            int hits = pageInfo.getValue();
            browseIds.append(id).append(",");
            browseCounts.append(hits).append(",");
        }

        // Called even when there were no hits, then with two empty strings.
        presenter.updateBrowse(browseIds.toString(), browseCounts.toString());
        browseIds.setLength(0);
        browseCounts.setLength(0);
        pageHits.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    /**
     * Reflects the last toggle that has actually run; it changes inside the posted runnable, not
     * when toggleContent is called.
     */
    private boolean contentShown;

    @Override
    public void toggleContent(Point point) {
        int width = 0, height = 0, centerX = 0, centerY = 0;
        if (point != null) {
            width = point.getWidth();
            height = point.getHeight();
            centerX = point.getX();
            centerY = point.getY();
        }
        // left and top are the point's center minus half its size; with a null point all inputs
        // are 0, so the start radius is 0 and the end radius is the frame's diagonal.
        final int left = centerX - (width >> 1);
        final int top = centerY - (height >> 1);
        final float startRadius = width * 0.2f / 2.f;
        // The end radius reaches the frame corner farthest from (left, top). E.g. frame 1080x1920,
        // point x=300 y=600 size 200x200: left=200, top=500, start radius 20, end radius
        // hypot(880, 1420) ≈ 1670.6.
        final float endRadius = (float) Math.hypot(Math.max(left, vClipReveal.getWidth() - left),
                Math.max(top, vClipReveal.getHeight() - top));

        vClipReveal.post(new Runnable() {
            @Override
            public void run() {
                if (!contentShown) {
                    contentShown = true;
                    vClipReveal.showContent(left, top, startRadius, endRadius);
                } else {
                    contentShown = false;
                    // Hiding uses the same radii in reverse order.
                    vClipReveal.hideContent(left, top, endRadius, startRadius);
                }
            }
        });
    }

    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void detailSuccess(ArticleDetail articleDetail) {
        List<ArticleDetail> details = new ArrayList<>();
        details.add(articleDetail);
        // Index 0 is the only valid index for this one-item list.
        showDetails(details, 0);
    }

    @Override
    public boolean isActive() {
        // True only while attached; the presenter checks this before each callback, so network
        // results arriving after detach are dropped.
        return isAdded();
    }

    @Override
    public int getLayoutID() {
        return R.layout.photopreview_info_frag;
    }
}
