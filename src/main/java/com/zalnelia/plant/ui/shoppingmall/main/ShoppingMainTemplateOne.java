/*
 * Renders one shopping section as a vertical list: an optional heading, then one inflated row per
 * item. Each row shows an image, two titles, a price and discount details, and a tap on it opens
 * the commodity details screen. Every constructor calls init, which inflates the section layout
 * into this view and binds the heading and container fields. bindData must run after that, and
 * each call rebuilds all rows from the given data.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.shopping.ShoppingData;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.StringUtils;

import java.util.List;

public class ShoppingMainTemplateOne extends LinearLayout {
    private Context context;

    /**
     * Format pattern read once, when the class loads, from the application's resources. It is
     * passed to String.format with one price value, so it must hold a matching placeholder.
     */
    private static final String rmbSymbol = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol);

    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.ll_container_one)
    LinearLayout llContainerOne;

    public ShoppingMainTemplateOne(Context context) {
        super(context);
        init(context);
    }

    public ShoppingMainTemplateOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingMainTemplateOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the bind call below can find tv_title_top and ll_container_one inside this view.
        inflate(this.context, R.layout.shopping_mall_main_template_one, this);
        setOrientation(LinearLayout.VERTICAL);
        // Must follow the inflate call, because the binding looks up required views and fails if
        // they are not present yet.
        ButterKnife.bind(this, this);
    }

    public void bindData(ShoppingData data) {
        // A blank title hides the heading; a later bind with a title shows it again.
        if (StringUtils.isBlank(data.getTitle())) {
            tvTitleTop.setVisibility(GONE);
        } else {
            tvTitleTop.setVisibility(VISIBLE);
            tvTitleTop.setText(data.getTitle());
        }
        bindItems(data.getItems());
    }

    private void bindItems(List<ShoppingItem> items) {
        // Clearing first makes a repeated bind, such as when the outer list reuses this view,
        // replace the rows instead of appending to them. Each row is inflated fresh, so no earlier
        // row state carries over.
        llContainerOne.removeAllViews();
        for (final ShoppingItem item : items) {
            View itemView = View.inflate(getContext(), R.layout.shopping_mall_main_template_one_item, null);
            TextView tvTitleMain = itemView.findViewById(R.id.tv_title_main);
            TextView tvTitleSub = itemView.findViewById(R.id.tv_title_sub);
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            TextView tvActionName = itemView.findViewById(R.id.tv_action_name);
            TextView tvOriginPrice = itemView.findViewById(R.id.tv_origin_price);
            // The strike-through is applied to every origin price view, but that view only gets
            // text in the discount branch below.
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The regular price is the default; the discount branch may overwrite it.
            tvPrice.setText(String.format(rmbSymbol, item.getPrice()));
            if (item.getDiscount() != null) {
                // The label is only made visible here, so items with an empty activity keep the
                // layout's default visibility.
                if (!StringUtils.isEmpty(item.getDiscount().getActivity())) {
                    tvActionName.setVisibility(VISIBLE);
                    tvActionName.setText(item.getDiscount().getActivity());
                }
                // The discount price replaces the price, with the regular price beside it, only
                // when Utils.compareDate returns false for the start date and true for the end
                // date. Both dates are compared with the discount's own current time, not the
                // device clock.
                if (!Utils.compareDate(item.getDiscount().getValidStart(), item.getDiscount().getCurrentTime()) && Utils.compareDate(item.getDiscount().getValidEnd(), item.getDiscount().getCurrentTime())) {
                    tvOriginPrice.setText(String.format(rmbSymbol, item.getPrice()));
                    tvPrice.setText(String.format(rmbSymbol, item.getDiscount().getPrice()));
                }
            }
            BqImageView imvPic = itemView.findViewById(R.id.v_pic);
            imvPic.suggestResize(BqImage.c.a, BqImage.c.b);
            tvTitleMain.setText(item.getTitle());
            tvTitleSub.setText(item.getSubTitle());
            ImageBean imageBean = item.getHorizontal();
            // A null horizontal image gives an empty URL, not a null one, before the width
            // rewrite.
            imvPic.load(Utils.resetUrlWidth(imageBean == null ? "" : imageBean.getUrl(), BqImage.c.a, 80));
            llContainerOne.addView(itemView);
            // The listener captures the final item, so each row opens the details of its own id.
            // The cast requires the row's context to be an Activity.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ShoppingMallCommodityDetailsActivity.startCommodityFromMain((Activity) view.getContext(), item.getId());
                }
            });
        }
    }
}
