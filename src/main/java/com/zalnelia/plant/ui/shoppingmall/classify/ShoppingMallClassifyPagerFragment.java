/*
 * Shows one shop category as a pull-to-refresh, two-column staggered grid with a banner image
 * header and an end-of-list footer. EInit reads the category id, id list and banner address from
 * the arguments, creates the presenter, which registers itself through setPresenter, and wraps the
 * adapter so header and footer can be added. Pulling down reloads the first page and removes the
 * footer; pulling up asks for the next page. When a returned page is shorter than pageSize, an odd
 * total is padded with a blank item and the footer is attached to mark the end. hideProgress stops
 * the refresh animation and shows the empty view when the adapter holds no items.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.shopping.ShoppingClassifyList;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.cundong.recyclerview.ExStaggeredGridLayoutManager;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.DensityUtils;
import com.utils.ScreenUtils;

/**
 * 商城分类List页面
 */
public class ShoppingMallClassifyPagerFragment extends BaseFragment implements ShoppingMallClassifyPagerContract.View{
    /**
     * Assigned through setPresenter, which each presenter's constructor calls; the presenter
     * constructed last for this fragment is the one the refresh listener uses.
     */
    private ShoppingMallClassifyPagerContract.Presenter presenter;

    @BindView(R.id.prr_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;

    private ShoppingMallClassifyPagerAdapter classifyAdapter;
    private String imageUrl, categoryIds, categoryId;
    /**
     * A page with fewer than this many items is treated as the last one.
     */
    private static int pageSize = 10;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;

    private BqImageView headView;
    private View footerView;
    private RecyclerView recyclerView;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // The instance is not stored here because its constructor passes itself back through
        // setPresenter.
        new ShoppingMallClassifyPagerPresenter(this);

        categoryId = getArguments().getString("id");
        categoryIds = getArguments().getString("ids");
        imageUrl = getArguments().getString("image");

        pullRefreshRecycler.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshRecycler.setId(hashCode());

        recyclerView = pullRefreshRecycler.getRefreshableView();

        /**
         * set pull refresh listener
         */
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                presenter.loadClassifyData(categoryId, categoryIds);

                // Removing the footer on reload means the end marker only returns when a short
                // page arrives again.
                RecyclerViewUtils.removeFooterView(recyclerView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // The presenter supplies the paging cursor; the fragment only forwards the
                // category ids.
                presenter.loadClassifyDataMore(categoryId, categoryIds);
            }
        });

        classifyAdapter = new ShoppingMallClassifyPagerAdapter();

        // Wrap for header and footer
        HeaderAndFooterRecyclerViewAdapter adapterWrapper = new HeaderAndFooterRecyclerViewAdapter(classifyAdapter);
        recyclerView.setAdapter(adapterWrapper);

        // Set the number of columns in the grid
        ExStaggeredGridLayoutManager layoutManager = new ExStaggeredGridLayoutManager(2, ExStaggeredGridLayoutManager.VERTICAL);
        // The lookup is given the wrapping adapter and the span count of 2 so header and footer
        // positions can be sized apart from item cells.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(),
                layoutManager.getSpanCount()));
        recyclerView.setLayoutManager(layoutManager);


        headView = (BqImageView) View.inflate(getContext(), R.layout.shopping_mall_classify_list_head, null);
        // Full screen width by 375 dp converted to pixels; the footer below uses 38 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), DensityUtils.dp2px(375));
        headView.setLayoutParams(params);

        footerView = View.inflate(getContext(), R.layout.shopping_mall_main_footer, null);
        LinearLayout.LayoutParams footerPrams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()), DensityUtils.dp2px(38));
        footerView.setLayoutParams(footerPrams);

        // The header starts with the banner address from the arguments; showImageUrl can replace
        // it later.
        headView.suggestResize(BqImage.Constant.IMAGE_MAX_WIDTH, BqImage.Constant.IMAGE_MAX_HEIGHT).load(imageUrl);
        RecyclerViewUtils.setHeaderView(recyclerView, headView);

        Utils.refReshing(this, pullRefreshRecycler);
    }

    /**
     * The keys "id", "ids" and "image" must match those read in EInit; a null argument is stored
     * and read back as null.
     */
    public static ShoppingMallClassifyPagerFragment newInstance(String categoryId, String categoryIds, String imageUrl) {
        ShoppingMallClassifyPagerFragment mallClassifyPagerFragment = new ShoppingMallClassifyPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", categoryId);
        bundle.putString("ids", categoryIds);
        bundle.putString("image", imageUrl);
        mallClassifyPagerFragment.setArguments(bundle);
        return mallClassifyPagerFragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this and stop once the fragment is no longer attached.
        return isAdded();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        pullRefreshRecycler.onRefreshComplete();
        // The count includes any blank filler item, so the empty view appears only when no items,
        // real or filler, are held.
        vEmpty.setVisibility(classifyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showClassifyData(ShoppingClassifyList classifyList) {
        // A first page replaces all current items. Example: 7 items arrive, 7 < 10, the total 7 is
        // odd, so a blank item makes it 8 and the footer is shown; a full page of 10 adds neither.
        classifyAdapter.updateItems(classifyList.getItems());

        if (classifyList.getItems().size() < pageSize) {
            if (classifyAdapter.getItems().size() % 2 == 1)
                classifyAdapter.addItem(new ShoppingItem());
            RecyclerViewUtils.setFooterView(recyclerView, footerView);
        }
    }

    @Override
    public void showClassifyDataMore(ShoppingClassifyList classifyList) {
        // A following page appends. Example: 20 held plus 5 arriving gives 25, 5 < 10, so a blank
        // item makes 26 and the footer marks the end.
        classifyAdapter.addItems(classifyList.getItems());
        if (classifyList.getItems().size() < pageSize) {
            if (classifyAdapter.getItems().size() % 2 == 1)
                classifyAdapter.addItem(new ShoppingItem());
            RecyclerViewUtils.setFooterView(recyclerView, footerView);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showImageUrl(String url) {
        // Replaces the header image with the address fetched by the presenter.
        headView.load(url);
    }

    @Override
    public void setPresenter(ShoppingMallClassifyPagerContract.Presenter presenter) {
        // A null presenter throws here instead of failing later inside a refresh listener.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_classify_pager_frag;
    }
}
