/*
 * Fills a two-column grid of shop items: each cell shows title, subtitle, thumbnail and a price
 * built from a currency format string, and a tap opens the item's detail screen by its id. Items
 * with a blank title become invisible cells, which lets the fragment pad an odd item count with an
 * empty ShoppingItem. When an item carries a discount that passes both Utils.compareDate checks
 * against the discount's own current time, the discount price replaces the normal one and the
 * normal price is shown struck through beside it.
 */
package com.zalnelia.plant.ui.shoppingmall.classify;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.utils.StringUtils;

public class ShoppingMallClassifyPagerAdapter extends BaseRecyclerAdapter<ShoppingItem, ShoppingMallClassifyPagerAdapter.ViewHolder> {

    /**
     * Read once in the constructor; String.format fills its placeholder with either the item price
     * or the discount price.
     */
    private String priceFormat;

    public ShoppingMallClassifyPagerAdapter() {
        // Taken from the App singleton rather than a Context, so the adapter can be built before
        // any parent view exists.
        this.priceFormat = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_mall_classify_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShoppingItem item = getItem(position);

        // INVISIBLE rather than GONE keeps the cell's space, so a filler item still occupies its
        // grid slot.
        if (StringUtils.isBlank(item.getTitle())) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);

            holder.tvTitleMain.setText(item.getTitle());
            holder.tvTitleSub.setText(item.getSubTitle());
            holder.tvPrice.setText(String.format(priceFormat, item.getPrice()));

            ImageBean img = item.getImage();
            // An item with no image loads an empty string rather than a null address.
            holder.ivIcon.load(img == null ? "" : img.getThumbnail());

            // A recycled holder drops the label and struck price of an earlier item.
            holder.tvActionName.setVisibility(View.GONE);
            holder.tvOriginPrice.setText("");
            if (item.getDiscount() != null) {
                if (!StringUtils.isEmpty(item.getDiscount().getActivity())) {
                    holder.tvActionName.setVisibility(View.VISIBLE);
                    holder.tvActionName.setText(item.getDiscount().getActivity());
                }

                // The discount price applies only when compareDate(start, current) is false and
                // compareDate(end, current) is true; otherwise the regular price set above stays
                // and the struck field stays empty.
                if (!Utils.compareDate(item.getDiscount().getValidStart(), item.getDiscount().getCurrentTime()) && Utils.compareDate(item.getDiscount().getValidEnd(), item.getDiscount().getCurrentTime())) {
                    holder.tvPrice.setText(String.format(priceFormat, item.getDiscount().getPrice()));
                    holder.tvOriginPrice.setText(String.format(priceFormat, item.getPrice()));
                    holder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            // The listener captures this position's item, so a rebound holder gets a new listener
            // with the new id; the cast requires the row's context to be an Activity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingMallCommodityDetailsActivity.startCommodityFromClassify(
                            (Activity) v.getContext(), item.getId());
                }
            });
        }

        //设置左右边距
        if (position % 2 == 0) {
            // Even positions get 30 on the left and 15 on the right, odd ones the mirror, so two
            // neighbours meet with 15 + 15 = 30, matching the outer edges; the values are raw
            // pixels.
            holder.itemView.setPadding(30, 30, 15, 30);
        } else {
            holder.itemView.setPadding(15, 30, 30, 30);
        }

    }


    /**
     * Fields are filled by the generated binding when the constructor calls ButterKnife.bind, so
     * they are usable only after construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        BqImageView ivIcon;
        @BindView(R.id.tv_title_main)
        TextView tvTitleMain;
        @BindView(R.id.tv_title_sub)
        TextView tvTitleSub;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_action_name)
        TextView tvActionName;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
