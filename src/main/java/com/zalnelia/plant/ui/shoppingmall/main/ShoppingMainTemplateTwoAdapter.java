/*
 * Backs the horizontal item list of ShoppingMainTemplateTwo. Each item gets a card with a
 * thumbnail, titles, a price, an optional activity label and a struck-through original price, and
 * a tap opens the commodity details screen. onCreateViewHolder inflates the card and binds its
 * views through ViewHolder. onBindViewHolder fills them from the item that BaseRecyclerAdapter
 * returns for the position, resetting the discount views first because holders are reused.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.StringUtils;

public class ShoppingMainTemplateTwoAdapter extends BaseRecyclerAdapter<ShoppingItem, ShoppingMainTemplateTwoAdapter.ViewHolder> {
    /**
     * Format pattern read once, when the class loads. String.format fills it with the regular or
     * discount price.
     */
    private static final String rmbSymbol = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches item views itself; the parent
        // is passed only to resolve layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_mall_main_template_two_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set once per holder, because every reused holder shows the same image slot.
        holder.vPic.suggestResize(BqImage.b.a, BqImage.b.b);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShoppingItem item = getItem(position);
        ImageBean imageBean = item.getImage();
        // A null image gives an empty URL. Unlike the vertical template, this loads the thumbnail
        // URL as given, without the width rewrite.
        String url = imageBean == null ? "" : imageBean.getThumbnail();
        holder.vPic.load(url);

        holder.tvTitleMainItem.setText(item.getTitle());
        holder.tvTitleSubItem.setText(item.getSubTitle());
        holder.tvPrice.setText(String.format(rmbSymbol, item.getPrice()));
        // A recycled holder drops the activity label and struck price of an earlier item.
        holder.tvActionName.setVisibility(View.GONE);
        holder.tvOriginPrice.setText("");
        if (item.getDiscount() != null) {
            if (!StringUtils.isEmpty(item.getDiscount().getActivity())) {
                holder.tvActionName.setVisibility(View.VISIBLE);
                holder.tvActionName.setText(item.getDiscount().getActivity());
            }
            // Same test as in ShoppingMainTemplateOne. When compareDate is false for the start
            // date and true for the end date, each against the discount's current time, the
            // discount price replaces the price and the regular price appears struck through.
            if (!Utils.compareDate(item.getDiscount().getValidStart(), item.getDiscount().getCurrentTime()) && Utils.compareDate(item.getDiscount().getValidEnd(), item.getDiscount().getCurrentTime())) {
                holder.tvPrice.setText(String.format(rmbSymbol, item.getDiscount().getPrice()));
                holder.tvOriginPrice.setText(String.format(rmbSymbol, item.getPrice()));
                // The flag is set only in this branch. For an item without a discount, a reused
                // holder still has the flag, but its origin text was emptied above, so nothing
                // struck shows.
                holder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // A new listener on each bind captures this item, so a reused holder opens the id it shows
        // now. The cast requires the card's context to be an Activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ShoppingMallCommodityDetailsActivity.startCommodityFromMain((Activity) view.getContext(), item.getId());
            }
        });
    }

    /**
     * Static, so a holder keeps no reference to the adapter. The fields are package-visible so
     * that the binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_pic)
        BqImageView vPic;
        @BindView(R.id.tv_title_main_item)
        TextView tvTitleMainItem;
        @BindView(R.id.tv_title_sub_item)
        TextView tvTitleSubItem;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_action_name)
        TextView tvActionName;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;

        ViewHolder(View view) {
            super(view);
            // Fills the six annotated fields from the item view and fails if any of them is
            // missing.
            ButterKnife.bind(this, view);
        }
    }
}
