/*
 * Shows full-screen guide images in a pager, with a button that opens the main screen and closes
 * the host activity. EInit builds one ImageView per image resource into pageViews, then attaches
 * the adapter, which serves those prebuilt views by position. A page listener shows the button
 * only on the last page.
 */
package com.zalnelia.plant.ui.guide;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.ui.main.MainActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.bt_go)
    Button btGo;

    /**
     * The adapter's count reads this list, so the list is filled in EInit before the adapter is
     * set on the pager.
     */
    private List<View> pageViews = new ArrayList<View>();
    private int[] guideImageResIds = {R.mipmap.guidepage1_bg, R.mipmap.guidepage2_bg, R.mipmap.guidepage3_bg};

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are never rebuilt; the same prebuilt view is only detached here and attached
            // again in instantiateItem.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    };

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // The three resource ids give three pages, in array order.
        for (int i = 0; i < guideImageResIds.length; i++) {
            ImageView ivPageView = new ImageView(getContext());
            ivPageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivPageView.setImageResource(guideImageResIds[i]);
            ivPageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageViews.add(ivPageView);
        }
        btGo.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent receives the click before the navigation below runs.
                VdsAgent.onClick(this, v);
                MainActivity.startActivity(getActivity());
                // The guide activity is finished, so pressing back on the main screen does not
                // return to the guide.
                getActivity().finish();
            }
        });
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // With three pages only position 2 shows the button. Before any page change, the
                // button's visibility comes from the layout, since this runs only when a page is
                // selected.
                if (position == pageViews.size() - 1) {
                    btGo.setVisibility(View.VISIBLE);
                } else {
                    btGo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.guide_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
