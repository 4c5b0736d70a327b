/*
 * Banner header placed above the shopping mall tabs: a vertical LinearLayout that inflates its own
 * content and holds one auto-paging banner carousel. The hosting fragment forwards onResume and
 * onPause to start and stop paging. It also passes the loaded category to showBanner, which sets
 * the pages.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.category.Category;
import com.zalnelia.plant.widgets.mview.BannerView;
import com.utils.ScreenUtils;

import java.util.List;

public class ShoppingMallMainHeader extends LinearLayout {
    private Context context;
    @BindView(R.id.v_banner)
    ConvenientBanner vBanner;

    public ShoppingMallMainHeader(Context context) {
        super(context);
        initView(context);
    }

    public ShoppingMallMainHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShoppingMallMainHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(VERTICAL);
        this.context = context;
        // Width is fixed to the screen width at construction time, and height wraps the inflated
        // content.
        this.setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth(getContext()),
                LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.shopping_head, this);
        // The header acts as both target and view root because the layout was inflated into
        // itself.
        ButterKnife.bind(this, this);
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void onResume() {
        // Advances the carousel every 5000 ms until onPause stops it.
        vBanner.startTurning(5000);
    }

    public void onStop() {

    }

    public void onPause() {
        vBanner.stopTurning();
    }

    public void finish() {

    }

    public void onDestroy() {

    }



    public void showBanner(Category category) {
        // A null category or a null banner list returns early and leaves any previous pages in
        // place.
        if (category == null) {
            return;
        }
        final List<Banner> banners = category.getBanners();
        if (banners == null || banners.size() < 0) {
            return;
        }
        vBanner.setPages(
                new CBViewHolderCreator<BannerView>() {
                    @Override
                    public BannerView createHolder() {
                        BannerView holder = new BannerView();
                        holder.setListener(new MCallBackListener() {

                            @Override
                            public void onCallBack(Object object) {
                                // The click event carries the carousel's current page index. The
                                // cast requires the header to sit in an Activity context,
                                // otherwise it throws ClassCastException.
                                UMengManager.onEvent((Activity) getContext(), UmengEventEnum.STORE_BANNER, vBanner.getCurrentItem());

                            }
                        });
                        return holder;
                    }
                }, banners)

                .setPageIndicator(new int[]{R.mipmap.banner_point_nor, R.mipmap.banner_point_sel});
    }
}
