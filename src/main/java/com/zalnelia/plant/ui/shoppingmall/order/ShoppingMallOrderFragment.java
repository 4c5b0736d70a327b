/*
 * Shows the details of one shopping-mall order and lets the user act on it. newInstance stores the
 * order id in the arguments, EInit reads it and asks the presenter to load the order, and the
 * presenter answers through showOrderData, which fills the bound views, builds one row per
 * purchased item and wires the state view's buttons. Those buttons choose their action from
 * orderStatus, which is saved from the last loaded details: status 1 means cancel or pay, and
 * status 3 means view logistics or confirm receipt. A successful OrderIdEvent asks the presenter
 * to confirm payment, and showOrderState and setOrderState reload the same id. setPresenter must
 * run before EInit, because EInit calls the presenter at once.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.Discount;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.OrderIdEvent;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.data.shopping.ShoppingDeliveryInfo;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderDetails;
import com.zalnelia.plant.ui.chat.ChatRouterActivity;
import com.zalnelia.plant.ui.shoppingmall.commodity.ShoppingMallCommodityDetailsActivity;
import com.zalnelia.plant.ui.shoppingmall.logistics.ShoppingMallLogisticsActivity;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.zalnelia.plant.widgets.mview.OrderStateView;
import com.facebook.common.internal.Preconditions;
import com.utils.DateTimeUtils;
import com.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the order contract: it only renders what the presenter hands it and forwards user
 * actions back to the presenter.
 */
public class ShoppingMallOrderFragment extends BaseFragment implements ShoppingMallOrderContract.View {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_delivery_text)
    TextView tvDeliveryText;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_good_total_price)
    TextView tvGoodTotalPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_favorable)
    TextView tvFavorable;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.tv_leave_message)
    TextView tvLeaveMessage;
    @BindView(R.id.v_state)
    OrderStateView vState;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Assigned only through setPresenter, which rejects null.
     */
    private ShoppingMallOrderContract.Presenter presenter;
    /**
     * Built lazily on the first showPayMode call and then reused for later calls.
     */
    private BottomView payDialog;//支付弹出框
    private String serviceTel;
    private String orderCode;
    /**
     * Copied from each loaded order; the state buttons read it at click time, so they follow the
     * latest load.
     */
    private int orderStatus;

    /**
     * Each of these format strings is filled by String.format with a single argument in
     * showOrderData.
     */
    @BindString(R.string.address_item_name)
    String formatName;
    @BindString(R.string.address_item_details)
    String formatAddress;
    @BindString(R.string.shopping_rmb_symbol)
    String formatPrice;
    @BindString(R.string.shopping_rmb_symbol_subtract)
    String formatSubtractPrice;
    @BindString(R.string.shopping_order_number)
    String formatOrderNumber;
    @BindString(R.string.shopping_create_time)
    String formatCreateTime;
    @BindString(R.string.shopping_num_symbol)
    String formatNum;
    @BindString(R.string.shopping_leave_name)
    String formatLeaveName;
    @BindString(R.string.shopping_no_leave_name)
    String noLeaveName;
    @BindString(R.string.delivery_time)
    String deliveryTime;
    @BindString(R.string.shopping_leave_message)
    String formatLeaveMessage;

    /**
     * 实例化
     *
     * @return ShoppingMallOrderFragment
     */
    public static ShoppingMallOrderFragment newInstance(String id) {
        ShoppingMallOrderFragment fragment = new ShoppingMallOrderFragment();
        // The key "id" must match the reads in EInit and showOrderState, which both load the order
        // from it.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Relies on the arguments set by newInstance.
        String id = getArguments().getString("id");
        presenter.loadOrderData(id);
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_order_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isActive() {
        // Reports the fragment as active only while it is added to an activity.
        return isAdded();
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
    public void showOrderData(final ShoppingOrderDetails details) {
        tvStatus.setText(details.getStatusText());
        // Saved so the state view's click listener can choose an action later.
        orderStatus=details.getStatus();
        ShoppingAddress address = details.getAddress();
        tvName.setText(String.format(formatName, address.getName()));
        serviceTel = details.getServiceTel();

        tvPhone.setText(address.getTelephone());
        tvAddress.setText(String.format(formatAddress, address.getFullAddress()));

        String message = details.getMessage();
        // A blank buyer message hides the whole message row instead of showing empty text.
        if (StringUtils.isBlank(message)) {
            llMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }

        boolean cardNeeded = details.isCardNeeded();
        // The gift-card block is made visible only when a card is needed. A blank card message
        // falls back to default_content, and a blank signature falls back to noLeaveName.
        if (cardNeeded) {
            llGift.setVisibility(View.VISIBLE);
            String cardMessage = details.getCardMessage();
            if (StringUtils.isBlank(cardMessage)) {
                cardMessage = getString(R.string.default_content);
            }
            tvGift.setText(String.format(formatLeaveMessage, cardMessage));

            String cardSignature = details.getCardSignature();
            if (StringUtils.isBlank(cardSignature)) {
                tvLeaveMessage.setText(String.format(formatLeaveName, noLeaveName)
                );
            } else {
                tvLeaveMessage.setText(String.format(formatLeaveName, cardSignature));
            }
        }

        String deliveryText = details.getDeliveryText();
        // A blank delivery text is shown as the R.string.none text.
        tvDeliveryText.setText(StringUtils.isBlank(deliveryText) ? getString(R.string.none) : deliveryText);

        String deliveryTime = details.getDeliveryTime();
        // A blank delivery time hides the view, but the text is still formatted into it.
        tvDeliveryTime.setVisibility(StringUtils.isBlank(deliveryTime) ? View.GONE : View.VISIBLE);
        tvDeliveryTime.setText(String.format(this.deliveryTime, deliveryTime));

        // Each amount goes through the price format; the discount uses the subtract variant so it
        // reads as a deduction.
        tvGoodTotalPrice.setText(String.format(formatPrice, details.getTotalPrice()));
        tvFreight.setText(String.format(formatPrice, details.getDeliveryPrice()));
        tvFavorable.setText(String.format(formatSubtractPrice, details.getDiscountPrice()));
        tvRealPay.setText(String.format(formatPrice, details.getTotalPayment()));
        orderCode = details.getCode();
        tvOrderNumber.setText(String.format(formatOrderNumber, orderCode));
        // The creation time is rendered with the pattern yyyy-MM-dd HH:mm:ss inside the
        // create-time label.
        tvCreateTime.setText(String.format(formatCreateTime, DateTimeUtils.format(details.getCreatedAt(), "yyyy-MM-dd HH:mm:ss")));

        List<ShoppingItem> items = details.getItems();
        // Clearing first means a reload through showOrderState replaces the rows instead of
        // appending duplicates.
        llContainer.removeAllViews();
        // One row is inflated per item, and dividers go only between rows: for example, 3 items
        // give 3 rows and 2 dividers.
        int sizeOf = ListUtil.sizeOf(items);
        for (int i = 0; i < sizeOf; i++) {
            final ShoppingItem item = items.get(i);
            View itemView = View.inflate(getContext(), R.layout.order_item, null);
            TextView tvItemName = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            TextView tvPriceRed = (TextView) itemView.findViewById(R.id.tv_price_red);
            TextView tvItemDeliveryTime = (TextView) itemView.findViewById(R.id.tv_delivery_time);
            BqImageView pic = (BqImageView) itemView.findViewById(R.id.v_pic);

            tvItemName.setText(item.getTitle());
            TextView tvActionName = (TextView) itemView.findViewById(R.id.tv_action_name);
            // The plain price view is hidden and the red one always shows the item price, unless a
            // discount below replaces it with the discount price.
            tvPrice.setVisibility(View.GONE);
            tvPriceRed.setVisibility(View.VISIBLE);
            tvPriceRed.setText(String.format(formatPrice, item.getPrice()));

            Discount discount = item.getDiscount();

            if (item.getDiscount() != null) {
                // With an activity label, the name becomes the label, a space, then the title, and
                // only the label is colored. For example, "Sale" plus "Rose" gives "Sale Rose"
                // with the span over 0 to 4, so only "Sale" is colored.
                if (!StringUtils.isEmpty(item.getDiscount().getActivity())) {
                    String activity = item.getDiscount().getActivity() + " " + item.getTitle();
                    SpannableString spannableString = new SpannableString(activity);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#dd6666"));
                    spannableString.setSpan(colorSpan, 0, item.getDiscount().getActivity().length(), Spannable
                            .SPAN_INCLUSIVE_EXCLUSIVE);
                    tvItemName.setText(spannableString);
                }
                tvPriceRed.setText(String.format(formatPrice, discount.getPrice()));
            }

            tvNum.setText(String.format(formatNum, item.getNumber()));

            ImageBean image = item.getImage();
            // A missing image loads an empty string.
            pic.load(image == null ? "" : image.getThumbnail());

            // The per-item delivery-time view shows only when getCanReserve() is 1.
            tvItemDeliveryTime.setVisibility(item.getCanReserve() == 1 ? View.VISIBLE : View.GONE);
            llContainer.addView(itemView);
            // Tapping a row opens the commodity details for that item's id; item is final so the
            // listener can capture it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingMallCommodityDetailsActivity.startCommodityFromDetails(getActivity(), item.getId());
                }
            });
            // Skipping the last index keeps a divider from trailing after the final row.
            if (i != sizeOf - 1) {
                View.inflate(getContext(), R.layout.divider, llContainer);
            }
        }

        int status = details.getStatus();
        ShoppingDeliveryInfo deliveryInfo = details.getDeliveryInfo();
        vState.bindState(status, deliveryInfo);
         // Logistics count as available only when delivery info exists and carries a non-blank
         // code. ivMore is set to INVISIBLE rather than GONE, so its space in the layout is kept.
         boolean  StateStatus=deliveryInfo != null && StringUtils.isNotBlank(deliveryInfo.getCode());
           ivMore.setVisibility(   StateStatus ? View.VISIBLE : View.INVISIBLE);
        if (StateStatus) {
            // The logistics row gets a listener only when logistics are available.
            getRootView().findViewById(R.id.ll_logistics).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingMallLogisticsActivity.startLogisticsActivity(getActivity(), details.getDeliveryInfo());
                }
            });
        }
        // The listener is replaced on every load, and it captures this load's details for the
        // order id and the delivery info.
        vState.setmItemClickListener(new OrderStateView.ItemClickListener() {
            @Override
            public void leftItemClick() {//取消订单
                // Left button: status 1 cancels through deleteOrderState and status 3 opens
                // logistics. Any other status does nothing.
                if (orderStatus == 1) {
                    presenter.deleteOrderState(details.getId());
                }
                if (orderStatus == 3) {//查看物流
                    ShoppingMallLogisticsActivity.startLogisticsActivity(getActivity(), details.getDeliveryInfo());
                }
            }

            @Override
            public void rightItemClick() {
                // Right button: status 1 opens the payment sheet and status 3 confirms receipt
                // through confirmOrderState.
                if (orderStatus == 1) {//支付
                    showPayMode(details.getId());
                }
                if (orderStatus == 3) {//确认收货
                    presenter.confirmOrderState(details.getId());
                }
            }
        });


    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void showCall() {
        startActivity(ChatRouterActivity.getIntent(getContext(),"",""));
    }

    @Override
    public void showPayMode(final String orderId) {
        // The sheet and its two button listeners are created once. Each button starts payment with
        // its channel name, "WXPAY" or "ALIPAY", and then dismisses the sheet.
        if (payDialog == null) {
            payDialog = new BottomView(getContext(), R.style.Dialog_FS, R.layout.shopping_mall_order_pay);
            payDialog.getView().findViewById(R.id.bt_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.preparePay(getActivity(), orderId, "WXPAY");
                    payDialog.dismissBottomView();
                }
            });
            payDialog.getView().findViewById(R.id.bt_alipay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.preparePay(getActivity(), orderId, "ALIPAY");
                    payDialog.dismissBottomView();
                }
            });
        }
        payDialog.showBottomView(true);
    }

    @Override
    public void showOrderState() {//获取订单详情
        // Reloads the order whose id was passed to newInstance.
        String id = getArguments().getString("id");
        presenter.loadOrderData(id);
    }

    @Override
    public void setOrderState(MeOrderItem item) {//更改订单状态
        // Reloads the screen, then puts the changed item under "data" with RESULT_OK, so the
        // activity's caller receives it when the activity finishes.
        showOrderState();
        Intent intent = new Intent();
        intent.putExtra("data", item);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void setPresenter(ShoppingMallOrderContract.Presenter presenter) {
        // checkNotNull throws at once on a null presenter, so a missing presenter fails here
        // rather than in EInit.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * 订单支付完成的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderIdEvent(OrderIdEvent event) {
        // Only a non-null event with state 0 counts as a paid order; anything else is ignored.
        boolean isPaySuccess = event != null && event.getState() == 0;
        if (isPaySuccess) {
            presenter.confirmPay();
        }
    }

    //设置复制订单号
    @OnClick(R.id.iv_copy)
    public void onOnClickCopy(){
        // Copies the raw order code, without the label that formatOrderNumber adds.
        if (StringUtils.isNotBlank(orderCode)) {
            // Until showOrderData has set orderCode, a tap copies nothing and shows no toast.
            Utils.textCopy(getContext(), orderCode);
            showToast(R.string.copy_success);
        }
    }

}
