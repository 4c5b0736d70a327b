/*
 * List adapter for the rows of the shopping cart. setCartData takes the item list, counts items
 * with status 1 as valid, re-applies selection from selectedIds, which outlives each reload, and
 * marks the totals as not yet computed with -1. getView draws each row and, the first time it runs
 * after such a reset, calls updateSummary, which recomputes the all-selected flag, item count and
 * price and posts them as a CartEvent on the default EventBus. Taps on a row's check icon, count
 * view, right-side text or body change selection, report edits to the listeners, remove the item
 * or open the commodity details screen.
 */
package com.zalnelia.plant.ui.shoppingmall.cart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.Discount;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.CartEvent;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.zalnelia.plant.widgets.mview.CountView;
import com.zalnelia.plant.widgets.mview.CountView2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.StringUtils;
import com.utils.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ShoppingMallCartAdapter extends BaseAdapter {

    /**
     * Called with the tapped view and row position when a row's right-side text is tapped, just
     * before the adapter removes that row itself.
     */
    interface IOnItemRightClickListener {
        public void onRightClick(View v, int position);
    }

    /**
     * Receives a row position and its new quantity; a removal reports 0 through this too.
     */
    interface IOnItemEditListener {
        public void onEditNum(int position, int num);
    }

    /**
     * Read once from App resources when the class loads and used as a String.format pattern, so
     * the resource must take the price as its one argument.
     */
    private static final String rmbSymbol = App.getInstance().getResources()
            .getString(R.string.shopping_rmb_symbol);
    private static final String numSymbol = App.getInstance().getResources()
            .getString(R.string.shopping_num_symbol);

    private Context context = null;
    private List<ShoppingItem> cartItems;
    /**
     * Width applied to each row's right-side text on every bind.
     */
    private int itemRightWidth = 0;
    private IOnItemRightClickListener rightClickListener = null;
    private IOnItemEditListener numListener = null;
    //编辑类型
    private boolean editType = false;
    private boolean allSelected = false;
    /**
     * -1 means no summary has been computed since setCartData; getView calls updateSummary while
     * it stays negative.
     */
    private float priceSum = -1;
    private int goodNum = -1;
    /**
     * Ids of selected items. It is not cleared by setCartData, so a selection survives a reload of
     * the list as long as item ids stay the same.
     */
    private Set<String> selectedIds = new HashSet<>();
    /**
     * Set to true when a row opens the details screen; nothing here resets it, so other code reads
     * and clears it through the accessors.
     */
    private boolean goCommodity;
    /** 有效商品总数 */
    private int validCount;
    /**
     * Number of selected items; updateSummary sets allSelected only when this equals validCount.
     */
    private int checkedCount;

    public ShoppingMallCartAdapter(Context context, int rightWidth, IOnItemRightClickListener listener) {
        this.context = context;
        itemRightWidth = rightWidth;
        rightClickListener = listener;
    }

    public IOnItemEditListener getmNumListener() {
        return numListener;
    }

    public void setmNumListener(IOnItemEditListener numListener) {
        this.numListener = numListener;
    }

    public void setEditType(boolean type) {
        editType = type;
    }

    public boolean getEditType() {
        return editType;
    }

    public boolean isGoCommodity() {
        return goCommodity;
    }

    public void setGoCommodity(boolean goCommodity) {
        this.goCommodity = goCommodity;
    }

    /**
     * Needs setCartData first, as cartItems is read without a null check. Every item takes the
     * given flag, then any item whose status is not 1 is forced off, and selectedIds follows each
     * item. Example: 5 items of which 3 have status 1, called with true, leaves 3 selected,
     * checkedCount 3 and allSelected true.
     */
    public void setAllType(boolean type) {
        allSelected = type;
        for (int i = 0; i < cartItems.size(); i++) {
            ShoppingItem item = cartItems.get(i);
            item.setSelect(allSelected);
            if (cartItems.get(i).getStatus() != 1) {
                item.setSelect(false);
            }
            if (item.isSelect())
                selectedIds.add(item.getId());
            else selectedIds.remove(item.getId());
        }
        if (allSelected)
            checkedCount = validCount;
        else checkedCount = 0;
        updateSummary();
    }

    /**
     * 获取当前是否选中全部
     */
    public boolean getAllType() {
        return allSelected;
    }

    public float getPriceSum() {
        return priceSum;
    }

    /**
     * 总价
     */
    public void setPriceSum(float price) {
        priceSum = price;
    }

    public int getGoodNum() {
        return goodNum;
    }

    /**
     * 商品数量
     */
    public void setGoodNum(int num) {
        goodNum = num;
    }

    /**
     * The list is kept by reference, so later removals in this adapter change the caller's list
     * too. checkedCount counts each item whose id is already in selectedIds, whatever its status.
     */
    public void setCartData(List<ShoppingItem> items) {
        cartItems = items;
        checkedCount = 0;
        priceSum = -1;
        goodNum = -1;
        validCount = 0;
        for (ShoppingItem item : items) {
            if (item.getStatus() == 1) {
                validCount++;
            }
            if (selectedIds.contains(item.getId())) {
                item.setSelect(true);
                checkedCount++;
            }
        }
    }

    @Override
    public int getCount() {
        // Zero until setCartData has given a list.
        return cartItems == null ? 0 : cartItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows read cartItems directly by position, so nothing is returned here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A reused row keeps its ViewHolder in the view tag, so ids are looked up only once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_mall_cart_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final ShoppingItem item = cartItems.get(position);
        ImageBean image = item.getImage();
        holder.vPic.load(image == null ? "" : image.getThumbnail());
        holder.tvPrice.setText(String.format(rmbSymbol, item.getPrice()));
        holder.tvName.setText(item.getTitle());
        Discount discount = item.getDiscount();
        // The discount price replaces the list price only when both date checks of validStart and
        // validEnd against the discount's currentTime pass as written; updateSummary applies the
        // same checks and also requires both dates to be non-empty.
        if (discount != null && !Utils.compareDate(discount.getValidStart(), discount.getCurrentTime()) &&
                Utils.compareDate(discount.getValidEnd(), discount.getCurrentTime())) {
            holder.tvPrice.setText(String.format(rmbSymbol, discount.getPrice()));
            if (!StringUtils.isEmpty(discount.getActivity())) {
                String name = item.getDiscount().getActivity() + " " + item.getTitle();
                // The activity name is put in front of the title and only its own length is
                // colored. Example: activity "Sale" and title "Rose" give "Sale Rose", with
                // characters 0 to 3 in the fixed color.
                SpannableString spannableString = new SpannableString(name);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        Color.parseColor("#dd6666"));
                spannableString.setSpan(colorSpan, 0, item.getDiscount()
                        .getActivity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(spannableString);
            }

            // tvExtra, tvDeliveryMethod and tvDeliveryTime are set visible or gone on every path,
            // so a recycled row never keeps a previous item's text or visibility.
            if (!StringUtils.isEmpty(discount.getDescription())) {
                holder.tvExtra.setVisibility(View.VISIBLE);
                holder.tvExtra.setText(discount.getDescription());
            } else holder.tvExtra.setVisibility(View.GONE);
        } else holder.tvExtra.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(item.getDeliveryName())) {
            holder.tvDeliveryMethod.setText(item.getDeliveryName());
            holder.tvDeliveryMethod.setVisibility(View.VISIBLE);
        } else holder.tvDeliveryMethod.setVisibility(View.GONE);
        if (item.getCanReserve() == 1) {
            holder.tvDeliveryTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvDeliveryTime.setVisibility(View.GONE);
        }
        boolean check = item.isSelect();
        int textColor = convertView.getContext().getResources().getColor(R.color.text_color_99);
        int validColor = convertView.getContext().getResources().getColor(R.color.textcolor_black_shallow);
        // Status -1 and -2 draw the invalid icon, a fixed state label, a grey name and an invalid
        // count view. Any other status gets the normal look, though only status 1 can be toggled
        // or counted.
        if (item.getStatus() == -1) {
            holder.ivCheck.setImageResource(R.mipmap.shopping_mall_main_cart_invalid);
            holder.tvState.setText("\u5df2\u4e0b\u67b6");
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(textColor);
            holder.countView2.setStatusInvalid();
        } else if (item.getStatus() == -2) {
            holder.ivCheck.setImageResource(R.mipmap.shopping_mall_main_cart_invalid);
            holder.tvState.setText("\u5df2\u552e\u5b8c");
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(textColor);
            holder.countView2.setStatusInvalid();
        } else {
            // Drawing also brings selectedIds in line with the item's flag, so the set follows
            // whatever the list currently holds.
            if (check) {
                holder.ivCheck.setImageResource(R.mipmap.ic_check);
                selectedIds.add(item.getId());
            } else {
                holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);
                selectedIds.remove(item.getId());
            }
            holder.tvState.setVisibility(View.GONE);
            holder.tvName.setTextColor(validColor);
            holder.countView2.setStatusValid();
        }

        // Computes the first summary after setCartData lazily, once the first row is drawn.
        if (priceSum < 0)
            updateSummary();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.itemRightTxt.setLayoutParams(lp);
        // Calls onRightClick, then onEditNum with 0, so numListener must be set whenever
        // rightClickListener is. The item is then removed from the list and from selectedIds, the
        // list is redrawn and the summary recomputed.
        holder.itemRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (rightClickListener != null) {
                    rightClickListener.onRightClick(v, position);
                    numListener.onEditNum(position, 0);
                    cartItems.remove(position);
                    selectedIds.remove(item.getId());
                    notifyDataSetChanged();
                    // item is the object captured at bind time, so its flag can still be read
                    // after it has left the list.
                    if (item.isSelect())
                        checkedCount--;
                    updateSummary();
                    ToastUtil.toast(v.getContext(), R.string.delete_success);
                }
            }
        });
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Items whose status is not 1 ignore taps on the check icon.
                if (item.getStatus() != 1) {
                    //无效
                    return;
                }
                // Only the tapped icon is changed, with no redraw of the list; the count and
                // summary are kept in step by hand.
                if (cartItems.get(position).isSelect()) {
                    ((ImageView) v).setImageResource(R.mipmap.ic_uncheck);
                    cartItems.get(position).setSelect(false);
                    selectedIds.remove(item.getId());
                    checkedCount--;
                    updateSummary();
                } else {
                    ((ImageView) v).setImageResource(R.mipmap.ic_check);
                    cartItems.get(position).setSelect(true);
                    selectedIds.add(item.getId());
                    checkedCount++;
                    updateSummary();
                }
            }
        });
        // The listener looks up the item now at the bound position, so the comparison uses the
        // current list rather than the item captured when the row was bound.
        holder.countView2.setOnCountChangedListener(new CountView.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count) {
                // Skips notifying when the count equals the stored number, which avoids a request
                // when setCount below shows this row's number.
                if (count != cartItems.get(position).getNumber())
                    numListener.onEditNum(position, count);
            }
        });
        holder.countView2.setCount(item.getNumber());
        // The row's context is cast to Activity, so the list must sit inside an Activity.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                goCommodity = true;
                ShoppingMallCommodityDetailsActivity.startCommodityFromCart((Activity) v.getContext(), item.getId());
            }
        });
        return convertView;
    }

    /**
     * Sums the selected items with status 1 only, using the discount price when its date checks
     * pass. Example: price 10 with quantity 2, plus price 5 discounted to 4 with quantity 3, gives
     * priceSum 10*2+4*3 = 32 and goodNum 5. allSelected needs at least one valid item.
     */
    private void updateSummary() {
        allSelected = validCount > 0 && checkedCount == validCount;
        priceSum = 0;
        goodNum = 0;
        for (int i = 0; i < getCount(); i++) {
            ShoppingItem item = cartItems.get(i);
            if (item.isSelect() && item.getStatus() == 1) {
                float finalPrice = item.getPrice();
                if (item.getDiscount() != null && !StringUtils.isEmpty(item.getDiscount().getValidStart())
                        && !StringUtils.isEmpty(item.getDiscount().getValidEnd()) &&
                        Utils.compareDate(item.getDiscount().getValidEnd(), item.getDiscount().getCurrentTime()) &&
                        !Utils.compareDate(item.getDiscount().getValidStart(), item.getDiscount().getCurrentTime())) {
                    finalPrice = item.getDiscount().getPrice();
                }
                priceSum += finalPrice * item.getNumber();
                goodNum += item.getNumber();
            }
        }
        // Posted on every call, including the first row drawn after a reload, so subscribers see
        // each recomputation.
        EventBus.getDefault().post(new CartEvent(allSelected, goodNum, priceSum));
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.count_view)
        CountView2 countView2;
        @BindView(R.id.tv_delivery_method)
        TextView tvDeliveryMethod;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.v_pic)
        BqImageView vPic;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.item_right_txt)
        TextView itemRightTxt;
        @BindView(R.id.tv_action_name)
        TextView tvActionName;
        @BindView(R.id.tv_extra)
        TextView tvExtra;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
