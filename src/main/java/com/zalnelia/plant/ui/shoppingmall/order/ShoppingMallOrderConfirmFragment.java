/*
 * Drives an order-confirmation screen for the cart items passed in through the fragment arguments.
 * One RequestOrderPrepare, orderRequest, gathers the address id, coupon code, delivery time and
 * card fields. It goes to the presenter either to reload prices (loadOrderData) or to place the
 * order (loadSubmitData). The presenter answers through the View callbacks: showOrderData redraws
 * items, totals, freight, coupon and delivery time, and showSubmitData opens the payment sheet.
 * Bottom sheets for payment, address entry, region picking and delivery time are built on first
 * use and reused after that.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.CouponEvent;
import com.zalnelia.plant.data.eventbus.OrderIdEvent;
import com.zalnelia.plant.data.me.MeCouponItem;
import com.zalnelia.plant.data.shopping.AddressBean;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.data.shopping.order.DeliveryTimespan;
import com.zalnelia.plant.data.shopping.order.RequestOrderPrepare;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderPrepare;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderProduce;
import com.zalnelia.plant.data.shopping.request.RequestAddressEdit;
import com.zalnelia.plant.data.shopping.request.RequestCoupon;
import com.zalnelia.plant.ui.me.address.MeAddressActivity;
import com.zalnelia.plant.ui.me.coupon.MeCouponActivity;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.KeyBoardUtils;
import com.utils.StringUtils;
import com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingMallOrderConfirmFragment extends BaseFragment implements ShoppingMallOrderConfirmContract.View {

    /**
     * The two address frames take turns: flAddress visible means no address is chosen yet, and
     * flAddress2 holds the chosen one. The submit button uses flAddress visibility as its "no
     * address" test.
     */
    @BindView(R.id.fl_address)
    FrameLayout flAddress;
    @BindView(R.id.fl_address2)
    FrameLayout flAddress2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.bt_ensure)
    Button btEnsure;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.icon_more_coupon)
    ImageView moreCoupon;

    /**
     * Used with a Float argument for every price on the screen: item prices, the total and
     * non-zero freight.
     */
    @BindString(R.string.shopping_rmb_symbol)
    String formatPrice;
    @BindString(R.string.address_item_name)
    String formatName;
    @BindString(R.string.address_item_details)
    String formatAddress;
    /**
     * Filled with the item count in each row built by createItemView.
     */
    @BindString(R.string.shopping_num_symbol)
    String formatNum;
    @BindString(R.string.shopping_order_coupon_discount)
    String formatDiscount;


    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.tv_delivery_text)
    TextView tvDeliveryText;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;

    /**
     * The address-sheet inputs are looked up only when showAddress first builds that sheet, so
     * they are null before that.
     */
    private EditText addressNameInput, addressPhoneInput, addressPostcodeInput, addressDetailInput;
    private TextView regionText;
    /**
     * Each sheet is created lazily and then reused. A non-null payView also stops onResume from
     * reloading, and showOrderData drops a timePickerView that is not showing so it is rebuilt.
     */
    private BottomView addressView, cityPickerView, payView, timePickerView;
    /**
     * Set by initAddressData and indexed together by picker positions: cityList.get(p) holds the
     * cities of province p, and districtList.get(p).get(c) holds the districts of city c.
     * selectAddress does nothing while any of the three is null.
     */
    private ArrayList<AddressBean> provinceList = null;
    private ArrayList<ArrayList<AddressBean>> cityList = null;
    private ArrayList<ArrayList<ArrayList<AddressBean>>> districtList = null;
    private ShoppingMallOrderConfirmContract.Presenter presenter;
    /**
     * Id of the district bean picked in the region picker, sent as the city of a new address; null
     * until a pick is made.
     */
    private String cityId;
    /**
     * A single mutable request created in EInit and reused by every reload and by the submit, so
     * each field set earlier (address, coupon, delivery time, card flag) carries over to the next
     * call.
     */
    private RequestOrderPrepare orderRequest;
    /**
     * Last coupon choice from setCouponValue; showError only resets the coupon when this is
     * non-null.
     */
    private CouponEvent coupon;
    /**
     * JSON array of id/number pairs for the current items, rebuilt on each showOrderData and
     * handed to the coupon screen; null before the first load.
     */
    private String itemsJson;

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_order_confirm_frag;
    }

    /**
     * Callers must pass an ArrayList of Parcelable items, otherwise the cast throws
     * ClassCastException. EInit reads the list back under the same "data" key.
     */
    public static ShoppingMallOrderConfirmFragment newInstance(List<ShoppingItem> items) {
        ShoppingMallOrderConfirmFragment shoppingMallOrderConfirmFragment = new ShoppingMallOrderConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) items);
        shoppingMallOrderConfirmFragment.setArguments(bundle);
        return shoppingMallOrderConfirmFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderIdEvent(OrderIdEvent event) {
        // A state of 0 maps to true and any other state maps to false; a null event is treated as
        // false too.
        boolean state = event != null ? event.getState() == 0 : false;
        presenter.startActivity(getActivity(), state);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setPresenter(ShoppingMallOrderConfirmContract.Presenter presenter) {
        // Fails fast on a null presenter, because nearly every method here calls into it.
        this.presenter = Preconditions.checkNotNull(presenter);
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
    public boolean isActive() {
        // True only while the fragment is attached to its activity, as isAdded reports.
        return isAdded();
    }

    @Override
    public void showError(String message) {
        showToast(message);
        // The coupon is cleared only if one was chosen here and the error text contains the coupon
        // keyword. It clears both the label and the request's code, so the next load or submit
        // goes without a coupon; no reload is started here.
        if (coupon != null && message.contains("优惠券")) {
            tvCoupon.setText(R.string.shopping_order_no_coupon);
            orderRequest.setCouponCode(null);
        }
    }


    @Override
    public void showOrderData(final ShoppingOrderPrepare order) {
        List<ShoppingItem> items = order.getItems();
        List<RequestCoupon> couponItems = new ArrayList<>();
        // Each item becomes an id/number pair for the coupon screen, which gets them as itemsJson.
        for (ShoppingItem i : items) {
            RequestCoupon coupon = new RequestCoupon();
            coupon.setId(i.getId());
            coupon.setNumber(i.getNumber());
            couponItems.add(coupon);
        }
        // Rows are cleared first so a reload replaces the item list instead of appending a second
        // copy.
        llContainer.removeAllViews();
        itemsJson = JSON.toJSONString(couponItems);
        // The total comes as a string and is parsed to Float for the format; text that is not
        // numeric throws NumberFormatException.
        tvTotalPrice.setText(String.format(formatPrice, Float.valueOf(order.getTotalPayment())));
        for (int i = 0; i < order.getItems().size(); i++) {
            llContainer.addView(createItemView(order.getItems().get(i)));
        }

        // Amount and discount are turned into strings here and parsed again in setCouponText.
        MeCouponItem couponItem = order.getCoupon();
        if (couponItem != null) {
            setCouponText(couponItem.getAmount() + "", couponItem.getDiscount() + "");
        }

        String sDeliveryPrice = order.getDeliveryPrice();
        // A freight of zero shows the no_freight text. For example "0.00" parses to 0 and shows
        // that text, while "8" is formatted through formatPrice as a price.
        sDeliveryPrice = Double.valueOf(sDeliveryPrice) == 0 ? getString(R.string.no_freight) : String.format(formatPrice, Float.valueOf(order.getDeliveryPrice()));
        tvDeliveryPrice.setText(sDeliveryPrice);
        tvDeliveryText.setText(order.getDeliveryText());
        tvDeliveryTime.setText(order.getDeliveryTime());
        deliveryTimespans = order.getDeliveryTimespan();
        // A picker that is still on screen is kept. A closed one is discarded so that selectTime
        // rebuilds it from the new timespans.
        if (timePickerView != null && !timePickerView.getBv().isShowing())
            timePickerView = null;
        // With no timespans the arrow drawables are stripped from the time label and the request's
        // delivery time is left as it was. Otherwise the request takes the delivery time the
        // server suggested.
        if (ListUtil.sizeOf(deliveryTimespans) <= 0)
            tvDeliveryTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        else
            orderRequest.setDeliveryTime(order.getDeliveryTime());

        // Only a value of 1 enables the coupon tap. A value of 0 also hides the arrow and shows
        // the server's message; any other value just disables the tap.
        tvCoupon.setEnabled(order.getCanUseCoupon() == 1);
        if (order.getCanUseCoupon() == 0) {
            moreCoupon.setVisibility(View.GONE);
            tvCoupon.setText(order.getCouponMessage());
        }

        // The server-applied coupon is written back into the request, so it stays on the next
        // reload and on submit.
        if (order.getCoupon() != null) {
            orderRequest.setCouponCode(order.getCoupon().getCode());
        }
    }

    @Override
    public void showSubmitData(ShoppingOrderProduce order) {
        // The new order's id goes straight to the payment sheet.
        showPayMode(order.getOrderId());
    }

    private View createItemView(ShoppingItem item) {
        View view = View.inflate(getContext(), R.layout.shopping_mall_order_confirm_item, null);
        TextView tv_action_name = (TextView) view.findViewById(R.id.tv_action_name);
        TextView tv_extra = (TextView) view.findViewById(R.id.tv_extra);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_delivery_time = (TextView) view.findViewById(R.id.tv_delivery_time);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        // The reserve-time line shows only when canReserve is exactly 1.
        tv_delivery_time.setVisibility(item.getCanReserve() == 1 ? View.VISIBLE : View.GONE);

        // A missing image loads an empty URL rather than skipping the load.
        ImageBean image = item.getImage();
        ((BqImageView) view.findViewById(R.id.v_pic)).load(image == null ? "" : image.getThumbnail());
        tv_name.setText(item.getTitle());
        tv_price.setText(String.format(formatPrice, Float.valueOf(item.getPrice())));
        // A running discount overrides the list price shown. The activity label is put in front
        // of the title and coloured, and the span covers only the label's length.
        if (item.getDiscount() != null && !Utils.compareDate(item.getDiscount().getValidStart(), item.getDiscount().getCurrentTime())
                && Utils.compareDate(item.getDiscount().getValidEnd(), item.getDiscount().getCurrentTime())) {
            tv_price.setText(String.format(formatPrice, Float.valueOf(item.getDiscount().getPrice())));
            if (!StringUtils.isEmpty(item.getDiscount().getActivity())) {
                String str = item.getDiscount().getActivity() + " " + item.getTitle();
                SpannableString spanString = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#dd6666"));
                spanString.setSpan(span, 0, item.getDiscount().getActivity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_name.setText(spanString);
            }
            if (!StringUtils.isEmpty(item.getDiscount().getDescription())) {
                tv_extra.setVisibility(View.VISIBLE);
                tv_extra.setText(item.getDiscount().getDescription());
            }
        }
        // The count is set after the discount branch because it does not depend on it.
        tv_num.setText(String.format(formatNum, item.getNumber()));
        return view;
    }

    /**
     * Runs after every edit and shows the current length against 200, the same limit as the
     * LengthFilter set in EInit.
     */
    @Override
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setContent(Editable s) {
        tvAlterNum.setText(String.format(format, etContentFrag.length(), 200));
    }

    /**
     * Both address frames open the address screen the same way, whether or not an address is
     * already chosen.
     */
    @OnClick({R.id.fl_address, R.id.fl_address2, R.id.bt_ensure, R.id.tv_coupon, R.id.iv_need})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.fl_address:
                MeAddressActivity.startAddressFromOrder(getActivity(), 1);
                break;
            case R.id.fl_address2:
                MeAddressActivity.startAddressFromOrder(getActivity(), 1);
                break;
            // While the placeholder frame is visible no address is chosen, so the submit is
            // blocked and the placeholder shakes.
            case R.id.bt_ensure:
                if (flAddress.getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.shopping_please_add_address));
                    AnimationHelper.getInstance().viewAnimationQuiver(flAddress);
                } else {
                    submitOrder();
                }
                break;
            // The coupon screen gets the current item list and the current code, which may be
            // null, so it can mark the choice in use.
            case R.id.tv_coupon:
                MeCouponActivity.startCouponFromOrder(getActivity(), itemsJson, orderRequest.getCouponCode(), 0);
                break;
            // Toggles the card section and records 1 or 0 in the request. Hiding the section keeps
            // the text already typed, and submitOrder still copies it into the request.
            case R.id.iv_need:
                if (llNeed.getVisibility() == View.VISIBLE) {
                    ivNeed.setImageResource(R.mipmap.ic_uncheck);
                    llNeed.setVisibility(View.GONE);
                    orderRequest.setCardNeeded(0);
                } else {
                    ivNeed.setImageResource(R.mipmap.ic_check);
                    llNeed.setVisibility(View.VISIBLE);
                    // The scroll is posted so it runs after llNeed has been laid out as visible.
                    // Scrolling at once would stop at the old bottom.
                    llNeed.post(new Runnable() {
                        @Override
                        public void run() {
                            svView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    orderRequest.setCardNeeded(1);
                }
                break;
        }
    }

    /**
     * A null coupon code stands for "no coupon". Either way the code is stored and the order is
     * reloaded so the totals reflect the choice.
     */
    @Override
    public void setCouponValue(CouponEvent coupon) {
        this.coupon = coupon;
        if (coupon.getCouponCode() != null) {
            setCouponText(coupon.getValue(), coupon.getDiscount());
        } else {
            tvCoupon.setText(R.string.shopping_order_no_coupon);
        }
        orderRequest.setCouponCode(coupon.getCouponCode());
        presenter.loadOrderData(orderRequest);
    }

    /**
     * A fixed amount wins over a percentage. Value "10" with discount "0" shows the amount format
     * with 10.0. Value "0" with discount "8.5" passes the raw "8.5" string to formatDiscount. Both
     * zero leave the label empty. Text that is not numeric throws NumberFormatException.
     */
    private void setCouponText(String value, String discount) {
        if (Float.valueOf(value) > 0) {
            String string = getResources().getString(R.string.shopping_rmb_symbol_subtract_two);
            tvCoupon.setText(String.format(string, Float.valueOf(value)));
        } else if (Float.valueOf(discount) > 0) {
            tvCoupon.setText(String.format(formatDiscount, discount));
        } else {
            tvCoupon.setText("");
        }
    }

    /**
     * Stores the presenter's region lists for the region picker, which indexes all three by the
     * same positions.
     */
    @Override
    public void initAddressData(ArrayList<AddressBean> provinceList, ArrayList<ArrayList<AddressBean>> cityList, ArrayList<ArrayList<ArrayList<AddressBean>>> districtList) {
        this.provinceList = provinceList;
        this.cityList = cityList;
        this.districtList = districtList;
    }

    @Override
    public void EInit(Bundle saveInstanceState) {
        super.EInit(saveInstanceState);
        // The item list put here by newInstance.
        ArrayList<ShoppingItem> data = getArguments().getParcelableArrayList("data");
        // Caps the card message at 200 characters to match the counter.
        etContentFrag.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // Every later reload, submit and selection writes into this request, so it has to exist
        // before any of them run.
        orderRequest = new RequestOrderPrepare();
        orderRequest.setItems(data);
        // The signature field cannot take focus while the card message is blank. Focus is moved
        // back to the message and a toast asks for it first.
        etNameFrag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    if (etContentFrag.getText().toString().trim().length() == 0) {
                        etNameFrag.clearFocus();
                        etContentFrag.requestFocus();
                        ToastUtil.toast(getContext(), getString(R.string.please_write_card));
                    }
                }
            }
        });
        // Shows the counter as 0 of 200 before any typing.
        tvAlterNum.setText(String.format(format, 0, 200));

        // Lets the card message scroll inside the outer ScrollView. The parent is kept from
        // stealing the touch until ACTION_UP, and returning false keeps the EditText's own
        // handling. ACTION_MASK removes the pointer-index bits before the compare.
        etContentFrag.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    @Override
    public void showDefaultAddress(ShoppingAddress address, String addressIds) {
        // A non-null address is shown and its id becomes the order's address.
        if (address != null) {
            flAddress.setVisibility(View.GONE);
            flAddress2.setVisibility(View.VISIBLE);
            tvName.setText(String.format(formatName, address.getName()));
            tvAddress.setText(String.format(formatAddress, address.getFullAddress()));
            tvPhone.setText(address.getTelephone());
            String id = address.getId();
            orderRequest.setAddressId(id);
        } else {
            // With no address, the placeholder comes back only when addressIds is non-blank and
            // equals the current id. For example, a current id "12" with addressIds "12" clears
            // it, while "15" leaves it unchanged.
            String addressId = orderRequest.getAddressId();
            if (StringUtils.isNotBlank(addressIds) && TextUtils.equals(addressIds, addressId)) {
                flAddress.setVisibility(View.VISIBLE);
                flAddress2.setVisibility(View.GONE);
                orderRequest.setAddressId("");
            }
        }
    }

    @Override
    public void showUpdataAddress(ShoppingAddress updataAddress) {
        // Takes the new address id and reloads the order with it.
        orderRequest.setAddressId(updataAddress.getId());
        presenter.loadOrderData(orderRequest);
    }

    @Override
    public void loadAddress(String addressId) {
        // Only forwards the id; the address comes back through the presenter's callbacks.
        presenter.loadSpecialAddressData(addressId);

    }

    /**
     * The three text fields are read only at submit time, so edits made before that are not copied
     * into the request as they are typed.
     */
    @Override
    public void submitOrder() {
        orderRequest.setCardMessage(etContentFrag.getText().toString());
        orderRequest.setCardSignature(etNameFrag.getText().toString());
        orderRequest.setMessage(etPhoneFrag.getText().toString());
        presenter.loadSubmitData(orderRequest);
    }

    @Override
    public void updataOrder() {
        presenter.loadOrderData(orderRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, such as coming back from the address or coupon screen, until
        // the payment sheet has been created.
        if (payView == null)
            presenter.loadOrderData(orderRequest);
    }

    @Override
    public void showPayMode(final String orderId) {
        // The presenter gets the order id on every call, even when the sheet already exists.
        presenter.setmOrderId(orderId);
        // Built once; later calls reuse the same sheet and its buttons.
        if (payView == null) {
            payView = new BottomView(getContext(), R.style.Dialog_FS, R.layout.shopping_mall_order_pay);
            payView.getView().findViewById(R.id.bt_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    presenter.preparePay(getActivity(), orderId, "WXPAY");
                }
            });
            payView.getView().findViewById(R.id.bt_alipay).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    presenter.preparePay(getActivity(), orderId, "ALIPAY");
                }
            });
        }
        // Shown with false passed to showBottomView, unlike the address and picker sheets, which
        // pass true.
        payView.showBottomView(false);
        // Set again on every show. Cancelling the sheet reports false to startActivity, the same
        // as a failed OrderIdEvent.
        payView.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.startActivity(getActivity(), false);
            }
        });
    }

    @Override
    public void showAddress() {
        // The first call also asks the presenter for region data, which arrives through
        // initAddressData. Later calls reuse the sheet with whatever was typed before.
        if (addressView == null) {
            presenter.loadAddressData();
            addressView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.shopping_mall_order_address);
            addressView.setAnimation(R.style.BottomToTopAnim);
            addressNameInput = (EditText) addressView.getView().findViewById(R.id.et_name);
            addressPhoneInput = (EditText) addressView.getView().findViewById(R.id.et_phone);
            addressPostcodeInput = (EditText) addressView.getView().findViewById(R.id.et_postcode);
            addressDetailInput = (EditText) addressView.getView().findViewById(R.id.et_address);
            regionText = (TextView) addressView.getView().findViewById(R.id.tv_region);
            // Closing resets the region text colour to gray but keeps the text.
            addressView.getView().findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    addressView.dismissBottomView();
                    regionText.setTextColor(getResources().getColor(R.color.textcolor_gray));
                }
            });
            // Checks run in order: name, mobile number, region, then details. The first failure
            // shakes its field, shows a toast and stops.
            addressView.getView().findViewById(R.id.bt_ensure).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    String phone = addressPhoneInput.getText().toString();
                    String name = addressNameInput.getText().toString();
                    String region = regionText.getText().toString();
                    String details = addressDetailInput.getText().toString();
                    String postcode = addressPostcodeInput.getText().toString();
                    if (StringUtils.isBlank(name)) {
                        AnimationHelper.getInstance().viewAnimationQuiver(addressNameInput);
                        ToastUtil.toast(getContext(), R.string.shopping_order_name_error);
                        return;
                    }
                    if (!StringUtils.checkMobile(phone)) {
                        AnimationHelper.getInstance().viewAnimationQuiver(addressPhoneInput);
                        ToastUtil.toast(getContext(), R.string.shopping_order_phone_error);
                        return;
                    }
                    // A region still equal to the hint counts as unset.
                    if (StringUtils.isBlank(region) || regionText.getText().toString().equals(addressHint)) {
                        AnimationHelper.getInstance().viewAnimationQuiver(regionText);
                        ToastUtil.toast(getContext(), R.string.shopping_order_region_error);
                        return;
                    }
                    // Details are rejected when blank or when the region is still the hint.
                    if (StringUtils.isBlank(details) || regionText.getText().toString().equals(addressHint)) {
                        AnimationHelper.getInstance().viewAnimationQuiver(addressDetailInput);
                        ToastUtil.toast(getContext(), R.string.shopping_order_details_error);
                        return;
                    }
                    // The screen shows the new address at once, before the add request to the
                    // presenter finishes.
                    flAddress2.setVisibility(View.VISIBLE);
                    flAddress.setVisibility(View.GONE);
                    tvName.setText(String.format(formatName, name));
                    // The region text ends with a space from the picker, which separates it from
                    // the detail text.
                    tvAddress.setText(String.format(formatAddress, regionText.getText().toString() + addressDetailInput.getText()));
                    tvPhone.setText(addressPhoneInput.getText());
                    addressView.dismissBottomView();
                    // cityId holds the district picked last in the region picker.
                    RequestAddressEdit requestAddressEdit = new RequestAddressEdit();
                    requestAddressEdit.setCity(cityId);
                    requestAddressEdit.setName(name);
                    requestAddressEdit.setPostcode(postcode);
                    requestAddressEdit.setTelephone(phone);
                    requestAddressEdit.setAddress(details);
                    presenter.addAddressData(requestAddressEdit);
                }
            });
            // The keyboard is closed first so the picker is not covered.
            regionText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    KeyBoardUtils.closeKeyboard(getContext());
                    selectAddress();

                }
            });

        }
        addressView.showBottomView(true);

    }

    @Override
    public void selectAddress() {
        // Returns silently until initAddressData has supplied all three lists.
        if (provinceList == null || cityList == null || districtList == null) {
            return;
        }
        // Built once; the same picker keeps its last scroll position when reopened.
        if (cityPickerView == null) {

            OptionsPickerView optionsPickerView = new OptionsPickerView(getContext());
            // 三级选择器
            optionsPickerView.setPicker(provinceList, cityList, districtList, true);
            // 设置标题
            optionsPickerView.setTitle(getString(R.string.select_city));
            // 不循环滚动
            optionsPickerView.setCyclic(false, false, false);
            // 设置默认选中的三级项目
            optionsPickerView.setSelectOptions(0, 0, 0);
            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {

                    // The three positions index the nested lists at the same depth, so they select
                    // province, city and district.
                    AddressBean bean = districtList.get(options1).get(options2).get(options3);
                    String cityStr = provinceList.get(options1).getPickerViewText() + " "
                            + cityList.get(options1).get(options2).getPickerViewText() + " "
                            + bean.getPickerViewText() + " ";
                    regionText.setText(cityStr);
                    regionText.setTextColor(getResources().getColor(R.color.textcolor_black));
                    // The id saved is the district bean's id, which showAddress later sends as the
                    // city.
                    cityId = bean.getId();
                    cityPickerView.dismissBottomView();

                }
            });

            optionsPickerView.setOnoptionsCancelListener(new OptionsPickerView.OnOptionsCancelListener() {
                @Override
                public void onOptionsCancel() {
                    cityPickerView.dismissBottomView();
                }
            });

            // The picker's root view is hosted inside a BottomView so it slides up like the other
            // sheets.
            cityPickerView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, optionsPickerView.getRootView());
            cityPickerView.setAnimation(R.style.BottomToTopAnim);
        }
        cityPickerView.showBottomView(true);
    }

    /**
     * Card message, limited to 200 characters and watched by setContent.
     */
    @BindView(R.id.et_content)
    EditText etContentFrag;
    /**
     * Card signature; it only takes focus once a card message exists.
     */
    @BindView(R.id.et_name)
    EditText etNameFrag;
    /**
     * Copied into the request's message at submit time.
     */
    @BindView(R.id.et_phone)
    EditText etPhoneFrag;
    /**
     * Counter format filled with the current length and 200.
     */
    @BindString(R.string.edit_content_limit)
    String format;
    @BindView(R.id.tv_alter_num)
    TextView tvAlterNum;
    @BindView(R.id.iv_need)
    ImageView ivNeed;
    @BindView(R.id.ll_need)
    LinearLayout llNeed;
    /**
     * Region placeholder text, compared against in the address checks.
     */
    @BindString(R.string.address_hint_select)
    String addressHint;
    @BindView(R.id.sv_view)
    ScrollView svView;
    /**
     * Delivery slots from the last order load; a null or empty list turns selectTime into a no-op.
     */
    private ArrayList<DeliveryTimespan> deliveryTimespans;

    @OnClick(R.id.tv_delivery_time)
    void selectTime() {
        // ListUtil.sizeOf is used for the check because the list may be null.
        int size = ListUtil.sizeOf(deliveryTimespans);
        if (size <= 0)
            return;
        // The picker is built from the timespans present at the first tap after each order load.
        // A reload discards a closed picker so the next tap rebuilds it from the new
        // deliveryTimespans.
        if (timePickerView == null) {
            // These unit labels are both appended to the keys and used to split the keys apart
            // again on selection.
            String type_year = getString(R.string.year);
            String type_month = getString(R.string.month);
            String type_day = getString(R.string.day);
            ArrayList<String> options1Items = new ArrayList<String>();
            ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
            ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
            // Slots are grouped as month key, then day label, then "HH:mm-HH:mm" range. Each level
            // skips duplicates and keeps first-seen order. For example, three slots, two on one
            // day and one on the next day of the same month, give one month entry, two day
            // entries, and two and one ranges under them.
            for (int i = 0; i < size; i++) {
                DeliveryTimespan deliveryTimespan = deliveryTimespans.get(i);
                // Calendar uses the device's default time zone, so slots are shown in local time.
                Calendar instance = Calendar.getInstance();
                instance.setTime(deliveryTimespan.getStart());
                int year = instance.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so 1 is added.
                int month = instance.get(Calendar.MONTH) + 1;
                int day = instance.get(Calendar.DAY_OF_MONTH);
                int startH = instance.get(Calendar.HOUR_OF_DAY);
                int startM = instance.get(Calendar.MINUTE);

                // Only the end's hour and minute are read; the end's date does not appear in the
                // label.
                instance.setTime(deliveryTimespan.getEnd());
                int endH = instance.get(Calendar.HOUR_OF_DAY);
                int endM = instance.get(Calendar.MINUTE);

                // The month key joins year and month with their unit labels, so slots from
                // different years stay apart.
                String key1 = year + type_year + month + type_month;
                // Zero-padding makes the range fixed-width. For example, a start of 9:05 and an
                // end of 14:30 give "09:05-14:30".
                String key3 = String.format("%02d", startH) + ":" + String.format("%02d", startM) + "-" + String.format("%02d", endH) + ":" + String.format("%02d", endM);
                // Looks up the month key by a linear search for an equal string.
                int indexOf1 = options1Items.indexOf(key1);
                if (indexOf1 == -1) {
                    options1Items.add(key1);
                    ArrayList<String> strs = new ArrayList<String>();
                    strs.add(day + type_day);
                    options2Items.add(strs);
                    ArrayList<String> mstrs = new ArrayList<String>();
                    mstrs.add(key3);
                    ArrayList<ArrayList<String>> hstrs = new ArrayList<ArrayList<String>>();
                    hstrs.add(mstrs);
                    options3Items.add(hstrs);
                } else {
                    // The month already exists, so the day is looked up only among that month's
                    // days.
                    ArrayList<String> strings = options2Items.get(indexOf1);
                    int indexOf2 = strings.indexOf(day + type_day);
                    if (indexOf2 == -1) {
                        options2Items.get(indexOf1).add(day + type_day);
                        ArrayList<String> mstrs = new ArrayList<String>();
                        mstrs.add(key3);
                        options3Items.get(indexOf1).add(mstrs);
                    } else {
                        // Both month and day exist, so only a new range is added.
                        ArrayList<String> hstrs = options3Items.get(indexOf1).get(indexOf2);
                        int indexOf3 = hstrs.indexOf(key3);
                        if (indexOf3 == -1) {
                            options3Items.get(indexOf1).get(indexOf2).add(key3);
                        }
                    }
                }
            }
            // Built once until a reload clears timePickerView, so a reopened picker keeps its last
            // position.
            OptionsPickerView optionsPickerView = new OptionsPickerView(getContext());
            // 时间选择器
            optionsPickerView.setPicker(options1Items, options2Items, options3Items, true);
            // 设置标题
            optionsPickerView.setTitle(getString(R.string.shopping_mall_distribution_time));
            // 不循环滚动
            optionsPickerView.setCyclic(false);
            // 默认选择
            optionsPickerView.setSelectOptions(0, 0, 0);
            // The labels are split back into parts on the unit strings. The length checks turn a
            // missing part into an empty string.
            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    // The month key is cut on the year unit and then on the month unit, which
                    // leaves the bare year and month numbers.
                    String time1 = options1Items.get(options1);
                    String[] timeStr1 = StringUtils.split(time1, type_year);
                    String year = timeStr1.length > 0 ? timeStr1[0] : "";
                    String[] monthDay = StringUtils.split(timeStr1.length > 1 ? timeStr1[1] : "", type_month);
                    String month = monthDay.length > 0 ? monthDay[0] : "";
                    String[] timeStr2 = StringUtils.split(options2Items.get(options1).get(options2), type_day);
                    String day = timeStr2.length > 0 ? timeStr2[0] : "";
                    String time3 = options3Items.get(options1).get(options2).get(options3);
                    String[] timeStr3 = StringUtils.split(time3, "-");
                    String startTime = timeStr3.length > 0 ? timeStr3[0] : "";
                    String endTime = timeStr3.length > 1 ? timeStr3[1] : "";

                    // The request gets "year-month-day start", with month and day unpadded; the
                    // label shows only the date, and the end time is dropped.
                    time1 = year + "-" + month + "-" + day + " " + startTime;
                    tvDeliveryTime.setText(year + "-" + month + "-" + day);
                    orderRequest.setDeliveryTime(time1);
                    timePickerView.dismissBottomView();
                }
            });
            // Cancelling only closes the sheet, and the delivery time stays as it was.
            optionsPickerView.setOnoptionsCancelListener(new OptionsPickerView.OnOptionsCancelListener() {
                @Override
                public void onOptionsCancel() {
                    timePickerView.dismissBottomView();
                }
            });
            // Hosted in a BottomView like the region picker, with the same style and animation.
            timePickerView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, optionsPickerView.getRootView());
            timePickerView.setAnimation(R.style.BottomToTopAnim);
        }
        timePickerView.showBottomView(true);
    }


}
