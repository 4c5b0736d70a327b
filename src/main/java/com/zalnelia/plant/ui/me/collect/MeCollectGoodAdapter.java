/*
 * Shows favourited shopping items in grid cells, each with a thumbnail, title and formatted price.
 * In edit mode each cell shows a check icon. Tapping the icon flips a flag stored on the
 * ShoppingItem itself, not in the adapter. That way a selection survives cell recycling and can be
 * read back by MeCollectGoodFragment.deleteGoodData. Tapping the cell opens the commodity detail
 * screen for that item's id.
 */
package com.zalnelia.plant.ui.me.collect;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * MeCollectGoodAdapter，找出me_collect_good_item.xml实现的逻辑类看这个
 * me收藏商品适配器
 * ivCheck的选择
 * flRoot.setOnClickListener跳转到商品详情
 */
public class MeCollectGoodAdapter extends BaseRecyclerAdapter<ShoppingItem, MeCollectGoodAdapter.ViewHolder> {

    /**
     * Format string with one placeholder that String.format fills with the item's price.
     */
    private String priceFormat; //价格格式
    /**
     * Controls only whether check icons are visible. Which items are selected is kept in each
     * ShoppingItem's edit flag.
     */
    private boolean editMode; //编辑模式，显示选择框

    public MeCollectGoodAdapter() {
        priceFormat = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol); //人民币价格格式字符串
    }

    public boolean isEdit() {
        return editMode;
    }

    public void setEdit(boolean edit) {
        this.editMode = edit;
    }

    @Override
    public MeCollectGoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MeCollectGoodAdapter.ViewHolder holder = new MeCollectGoodAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_collect_good_item, parent, false));
        // Resize hint applied once per holder when it is created, not on every bind.
        holder.vPic.suggestResize(BqImage.Size.WIDTH, BqImage.Size.HEIGHT);
        return holder;
    }

    @Override
    public void onBindViewHolder(MeCollectGoodAdapter.ViewHolder holder, int position) {
        final ShoppingItem item = getItem(position);
        holder.tvName.setText(item.getTitle()); //tv_name的title
        holder.tvPrice.setText(String.format(priceFormat, item.getPrice())); //价格
        ImageBean image = item.getImage(); //图片
        // An item without an image loads an empty string instead of a thumbnail.
        holder.vPic.load(image == null ? "" : image.getThumbnail());
        if (editMode) { //编辑模式
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that a recycled holder toggles the item at its
        // current position. notifyDataSetChanged rebinds every cell, which redraws the check icon
        // from the new flag.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                boolean state = item.isEdit();
                item.setEdit(!state); //切换选择状态
                notifyDataSetChanged(); //改变
            }
        });
        // The icon is set on every bind because a recycled holder still shows the icon from its
        // previous item.
        if (item.isEdit()) {
            holder.ivCheck.setImageResource(R.mipmap.ic_check); //设置 ivcheck的图片
        } else {
            holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);
        }
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The cast needs the cell's context to be an Activity. Any other context throws
                // ClassCastException here.
                ShoppingMallCommodityDetailsActivity.startCommodityFromMain((Activity) view.getContext(), item.getId());
            }
        });

    }

    /**
     * ButterKnife.bind fills the fields inside the constructor, so they can be used right away in
     * onCreateViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_pic)
        BqImageView vPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.fl_root)
        FrameLayout flRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
