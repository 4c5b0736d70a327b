/*
 * Shows one shop commodity's details and lets the user share, favourite, chat about, add to cart
 * or buy it, acting as the view side of a presenter contract. EInit reads the id argument and asks
 * the presenter to load data, and showCommodity fills the image banner, text, discount countdown
 * and delivery views. It also rebuilds the spec list and the one-item order list. Add-to-cart and
 * buy open a bottom sheet of specs whose confirm button either asks the presenter to add to the
 * cart or posts an order-prepare request before opening order confirmation. The selected id,
 * quantity, discount phase and order list are fields shared by these steps, and a countdown end or
 * a sheet cancel triggers a fresh load.
 */
package com.zalnelia.plant.ui.shoppingmall.commodity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.manager.MWebViewManager;
import com.zalnelia.plant.base.manager.share.ShareAttribute;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.manager.share.ShareManager;
import com.zalnelia.plant.base.transformer.DepthPageTransformer;
import com.zalnelia.plant.base.util.SDImageHolderView;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.Discount;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.CartEvent;
import com.zalnelia.plant.data.eventbus.OrderEndEvent;
import com.zalnelia.plant.data.eventbus.ShareEvent;
import com.zalnelia.plant.data.shopping.ShoppingCommodityDetails;
import com.zalnelia.plant.data.shopping.order.RequestOrderPrepare;
import com.zalnelia.plant.ui.chat.ChatRouterActivity;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.other.photopreview.PhotoPreviewActivity;
import com.zalnelia.plant.ui.shoppingmall.delivery.DeliveryActivity;
import com.zalnelia.plant.ui.shoppingmall.order.ShoppingMallOrderConfirmActivity;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.zalnelia.plant.widgets.mview.CountDownTimerView;
import com.facebook.common.internal.Preconditions;
import com.tencent.smtt.sdk.WebView;
import com.utils.DensityUtils;
import com.utils.StringUtils;
import com.utils.ToastUtil;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingMallCommodityDetailsFragment extends BaseFragment implements ShoppingMallCommodityDetailsContract.View {
    /**
     * Colours bound by ButterKnife: orange and theme style the delivery label, while gray and
     * white mark unselected and selected spec chips.
     */
    @BindColor(R.color.orange)
    int orangeColor;
    @BindColor(R.color.theme)
    int themeColor;
    @BindColor(R.color.gray_cc)
    int grayColor;
    @BindColor(R.color.white)
    int whiteColor;

    @BindView(R.id.v_banner)
    ConvenientBanner vBanner;

    /**
     * Set once through setPresenter and used for every load, cart, favourite and cart-count
     * request.
     */
    private ShoppingMallCommodityDetailsContract.Presenter presenter;

    /**
     * Records which action opened the spec sheet: tv_add sets isAddCart and bt_buy sets isBuy,
     * each clearing the other, so the sheet's confirm button does at most one of them.
     */
    private boolean isAddCart;
    private boolean isBuy;
    /**
     * Mirrors the favourite state; it is set from isFavorite in bindCommodity and flipped on tap
     * before the presenter reports back.
     */
    private boolean isCollected;

    /**
     * Base price of the loaded commodity; it is shown when no discount is running and is passed to
     * the chat screen.
     */
    private float price;

    /**
     * commodityId keeps the id from the arguments and is used for favourites and chat, while
     * selectedId follows the chosen spec and is what reloads, cart adds and the order item use.
     */
    private String commodityId;
    private String selectedId;
    /**
     * Holds one item after each bindCommodity, which creates a new list; that item carries the
     * selected id and quantity sent to order prepare and confirmation.
     */
    private List<ShoppingItem> orderItems;

    /**
     * Spec choices for the bottom sheet: the commodity's items with the base commodity inserted at
     * index 0, so a chip's position in the FlowLayout equals its index here.
     */
    private List<ShoppingItem> specItems;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.bt_buy)
    Button btBuy;
    /**
     * Confirm button of the latest spec sheet; it is null until the sheet is first built, which is
     * why bindCommodity checks it before restyling for sold-out states.
     */
    private Button ensureButton;
    //添加到购物车的数量,默认1
    private int quantity = 1;
    private String serviceTel;
    /**
     * numText, selectImage and selectPriceText point into the current bottom sheet and are
     * reassigned each time it is built.
     */
    private TextView numText;
    /**
     * Current spec sheet; bindCommodity checks whether it is showing so it does not rebuild
     * specItems while the user is choosing.
     */
    private BottomView bottomView;
    @BindView(R.id.tv_delivery_method)
    TextView tvDeliveryMethod;
    private BqImageView selectImage;
    private TextView selectPriceText;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    //当前加入到购物车的数量
    private int cartNum;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    //限时折扣
    @BindView(R.id.count_view)
    CountDownTimerView countDownTimerView;
    /**
     * Created on the first discount bind and then reused, so setCountDownFinishListener is called
     * only once however often data reloads.
     */
    private CountDownTimerView.CountDownFinishListener countDownFinishListener;
    @BindView(R.id.start_or_end)
    TextView tvStartEnd;
    @BindView(R.id.tv_action_name)
    TextView tvActionName;
    @BindView(R.id.status)
    TextView tvStatus;
    @BindView(R.id.layout_count)
    LinearLayout layoutCount;
    /**
     * Limit each phase toast to one showing per fragment instance, even though every countdown end
     * reloads data.
     */
    private boolean startedToastShown;
    private boolean endedToastShown;
    /**
     * Discount phase set by bindDiscount: both flags are false before the start, discountActive is
     * true while it runs, and discountEnded is true afterwards; the spec sheet reads them to pick
     * the price it shows.
     */
    private boolean discountActive = false;
    private boolean discountEnded = false;

    /**
     * Format strings read from resources when the fragment is constructed: rmbSymbol serves the
     * detail page and discount text, rmbSymbolTwo the spec sheet price, each formatted with a
     * float price.
     */
    private final String rmbSymbol = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol);
    private final String rmbSymbolTwo = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol_two);
    @BindView(R.id.tv_index)
    TextView tvIndex;
    /**
     * Guards the WebView so the description page is loaded only on the first bind, not on every
     * reload.
     */
    private boolean contentLoaded;
    /**
     * Both end up holding the latest details: commodity is set at the start of showCommodity, and
     * commodityDetails at the end of bindCommodity.
     */
    private ShoppingCommodityDetails commodity;
    private ShoppingCommodityDetails commodityDetails;

    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    /**
     * Reports isAdded so async callbacks can skip touching views once the fragment is detached.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Each call re-runs the banner setup and bindCommodity, so those steps must cope with repeated
     * calls after reloads.
     */
    @Override
    public void showCommodity(ShoppingCommodityDetails commodity) {
        this.commodity = commodity;
        setupBanner(commodity.getImages());
        bindCommodity(commodity);
        serviceTel = commodity.getServiceTel();
    }

    /**
     * Fills the auto-scrolling banner with the images and keeps the "n/total" index label in step
     * with the page; tapping a page opens a full preview starting at that position.
     */
    private void setupBanner(final ArrayList<ImageBean> datas) {
        if (datas == null || datas.size() < 0) {
            return;
        }
        if (datas.size() == 1) {
            // With a single image, looping is turned off so the banner does not cycle onto itself.
            vBanner.setCanLoop(false);
        }
        tvIndex.setText("1/" + datas.size());
        vBanner.setPages(
                new CBViewHolderCreator<SDImageHolderView>() {
                    @Override
                    public SDImageHolderView createHolder() {
                        return new SDImageHolderView();
                    }
                }, datas)
                .setPageTransformer(new DepthPageTransformer());
        vBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so the first of three pages shows 1/3.
                tvIndex.setText((position + 1) + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PhotoPreviewActivity.startActivity(getContext(), vBanner, datas, position);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the fragment is paused and is restarted in onResume.
        vBanner.stopTurning();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns every 5000 ms, and the cart count is refreshed on each resume only when
        // a user is signed in.
        vBanner.startTurning(5000);
        if (App.getInstance().getUser_2() != null)
            presenter.loadCartNum();
    }

    /**
     * Binds every detail view from one response and resets derived state (order list, favourite
     * flag, sold-out labels), so a reload after a spec change or countdown end starts from
     * consistent values.
     */
    private void bindCommodity(final ShoppingCommodityDetails details) {
        final String title = details.getTitle();
        String subTitle = details.getSubTitle();

        // Title and subtitle are joined by CRLF, then the text is read back and only the title
        // range gets a 25sp size; for a four-character title the span covers characters 0 to 4.
        tvName.setText(title + "\r\n" + subTitle);
        String s = tvName.getText().toString();
        SpannableString sp = new SpannableString(s);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(25)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        tvName.setText(sp);

        price = details.getPrice();
        tvPrice.setText(String.format(rmbSymbol, price));

        // bindDiscount may overwrite tvPrice with the discount price, so it has to run after the
        // base price is set.
        bindDiscount(details);

        final String deliveryName = details.getDeliveryName();
        if (StringUtils.isNotBlank(deliveryName)) {
            tvDeliveryMethod.setVisibility(View.VISIBLE);
            tvDeliveryMethod.setText(deliveryName + " >");
            tvDeliveryMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String description = details.getDeliveryDescription();
                    DeliveryActivity.startActivity(getContext(), deliveryName, description);
                }
            });
            // Labels naming nationwide delivery get the orange style; any other delivery name uses
            // the theme colour.
            if (deliveryName.contains("全国配送")) {
                tvDeliveryMethod.setTextColor(orangeColor);
                tvDeliveryMethod.setBackgroundResource(R.drawable.bg_radius_orange_edge);
            } else {
                tvDeliveryMethod.setTextColor(themeColor);
                tvDeliveryMethod.setBackgroundResource(R.drawable.bg_bt_radius_big_theme_edge);
            }
        } else {
            tvDeliveryMethod.setVisibility(View.GONE);
        }

        // The delivery-time label only appears when canReserve equals 1.
        tvDeliveryTime.setVisibility(details.getCanReserve() == 1 ? View.VISIBLE : View.GONE);

        if (!contentLoaded) {
            contentLoaded = true;
            wvContent.loadUrl(details.getContentUrl());
        }


        // Resets the sold-out text and the confirm button to normal first, so reloading an
        // in-stock spec clears a gray state left by an earlier one.
        tvNone.setVisibility(View.GONE);
        if (ensureButton != null) {
            ensureButton.setBackgroundColor(getResources().getColor(R.color.theme));
            ensureButton.setText(getString(R.string.ok));
        }


        // Status -1 and -2 both show the tvNone label and gray out the confirm button, each with
        // its own message string.
        if (details.getStatus() == -1) {
            tvNone.setText(App.getInstance().getResources().getString(R.string.shopping_mall_out));
            tvNone.setVisibility(View.VISIBLE);
            if (null != ensureButton) {
                ensureButton.setText(App.getInstance().getResources().getString(R.string.shopping_mall_out));
                ensureButton.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            }
        }
        if (details.getStatus() == -2) {
            tvNone.setText(App.getInstance().getResources().getString(R.string.shopping_mall_none));
            tvNone.setVisibility(View.VISIBLE);
            if (null != ensureButton) {
                ensureButton.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                ensureButton.setText(App.getInstance().getResources().getString(R.string.shopping_mall_none));
            }
        }

        if (details.getIsFavorite() == 1) {
            setCollectedIcon();
            isCollected = true;
        } else {
            isCollected = false;
            setUncollectedIcon();
        }

        ShoppingItem orderItem = new ShoppingItem();

        orderItems = new ArrayList<>();
        final String itemTitle = title;
        String id = details.getId();
        int number = details.getStockNum();
        int canReserve = details.getCanReserve();

        orderItem.setId(id);
        orderItem.setStockNum(number);
        // The order item takes the current quantity field rather than a fixed 1.
        orderItem.setNumber(quantity);
        orderItem.setCanReserve(canReserve);

        // specItems is rebuilt only while the sheet is closed; if data reloads with the sheet
        // open, the chips keep their positions and their tag indices stay valid.
        if (bottomView == null || !bottomView.getBv().isShowing()) {
            specItems = details.getItems();
            ShoppingItem shoppingItem = new ShoppingItem();
            // The base commodity entry uses the first image, the base price and the title, and
            // sits at index 0 so it appears as the first chip.
            shoppingItem.setImage(details.getImages().get(0));
            shoppingItem.setId(id);
            shoppingItem.setStockNum(number);
            shoppingItem.setPrice(price);
            shoppingItem.setTitle(itemTitle);

            specItems.add(0, shoppingItem);
        }


        orderItems.add(orderItem);
        this.commodityDetails = details;
    }

    /**
     * Picks one of three discount phases from the start, end and current times, sets the countdown
     * and shows the matching price text; with no discount the countdown layout is hidden.
     */
    private void bindDiscount(ShoppingCommodityDetails details) {
        Discount discount = details.getDiscount();
        if (discount != null) {
            layoutCount.setVisibility(View.VISIBLE);
            // This branch is taken when compareDate reports the start as later than the server's
            // current time.
            if (Utils.compareDate(discount.getValidStart(), discount.getCurrentTime())) {
                // Not started yet: the countdown runs to the start, with the time span divided by
                // 1000 before it is passed, so 90000 becomes 90.
                discountActive = false;
                discountEnded = false;
                countDownTimerView.setCountDown(Utils.getTimeSpace(details.getDiscount().getValidStart()) / 1000);
            } else if (!Utils.compareDate(discount.getValidEnd())) {
                // Past the end: no countdown is set, and the layout is hidden further down.
                discountActive = false;
                discountEnded = true;
            } else {
                // Running: the countdown runs to the end instead.
                discountActive = true;
                discountEnded = false;
                countDownTimerView.setCountDown(Utils.getTimeSpace(details.getDiscount().getValidEnd()) / 1000);
            }
            if (countDownFinishListener == null) {
                countDownFinishListener = new CountDownTimerView.CountDownFinishListener() {
                    @Override
                    public void onCountDownFinish() {
                        // A countdown ending in the active phase shows the ended toast, otherwise
                        // the started toast; either way the data reloads so bindDiscount moves to
                        // the next phase.
                        if (discountActive && !endedToastShown) {
                            Toast.makeText(getContext(), "活动已结束", Toast.LENGTH_SHORT).show();
                            endedToastShown = true;
                        }
                        if (!discountActive && !startedToastShown) {
                            Toast.makeText(getContext(), "活动已开始", Toast.LENGTH_SHORT).show();
                            startedToastShown = true;
                        }
                        reloadData();
                    }
                };
                countDownTimerView.setCountDownFinishListener(countDownFinishListener);
            }

            // Before the start, the main price stays at the base price and tvLimit announces the
            // coming discount price; while the discount runs, its price takes the main slot and
            // tvLimit names the base price it will go back to.
            if (!discountActive && !discountEnded) {
                tvStartEnd.setText("距开始仅剩");
                tvPrice.setText(String.format(rmbSymbol, price));
                tvLimit.setVisibility(View.VISIBLE);
                tvLimit.setText("限时抢购即将开始，可享受限时价 " + String.format(rmbSymbol, discount.getPrice()));
            } else if (discountActive && !discountEnded) {
                tvStartEnd.setText("距结束仅剩");
                tvPrice.setText(String.format(rmbSymbol, discount.getPrice()));
                tvLimit.setVisibility(View.VISIBLE);
                tvLimit.setText("活动结束后恢复原价 " + String.format(rmbSymbol, price));
            } else if (discountEnded) {
                tvLimit.setVisibility(View.GONE);
                layoutCount.setVisibility(View.GONE);
            }
            // Activity name and status text are only written when present, so empty values leave
            // the previous text in place.
            if (!StringUtils.isEmpty(discount.getActivity())) {
                tvActionName.setText(discount.getActivity());
            }
            if (!StringUtils.isEmpty(discount.getStatusText())) {
                tvStatus.setText("-" + discount.getStatusText());
            }
        } else {
            layoutCount.setVisibility(View.GONE);
        }
    }

    /**
     * Runs EInit again, which resets selectedId to the argument id and fetches the commodity anew.
     */
    private void reloadData() {
        EInit(null);
    }

    private void goLogin() {
        // Opens login with a callback that reloads the current selection once login completes, so
        // the favourite state matches the new user.
        LoginActivity.setCallBackListener(new ELoginOnCallBack() {
            @Override
            public void onCallBack() {
                presenter.loadCommodityData(selectedId);
            }
        });
        LoginActivity.startActivity(getActivity());
    }

    @Override
    public void showAddCart() {
        // Adds the quantity just submitted to the local count and broadcasts it; a count of 2 plus
        // 3 items posts a CartEvent of 5.
        cartNum += quantity;
        EventBus.getDefault().post(new CartEvent(cartNum));
        ToastUtil.toast(getContext(), getString(R.string.shopping_mall_addcart_success));
    }

    @Override
    public void showAddCartFailure() {
        ToastUtil.toast(getContext(), getString(R.string.shopping_mall_addcart_failure));
    }

    @Override
    public void showAddCollect() {
        setCollectedIcon();
        showToast(getString(R.string.collect_success));
    }

    private void setCollectedIcon() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_collect);
        // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
        // before the icon is placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void showCancelCollect() {
        setUncollectedIcon();
        showToast(getString(R.string.cancel_collect));
    }

    private void setUncollectedIcon() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_uncollect);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void showCall() {
        // Chat needs a login; the chat screen gets the argument id and the base price as a string.
        if (App.isLogin())
            startActivity(ChatRouterActivity.getIntent(getContext(), commodityId, price + ""));
        else
            LoginActivity.startActivity(getActivity());
    }

    @Override
    public void setPresenter(ShoppingMallCommodityDetailsContract.Presenter presenter) {
        // checkNotNull throws at once on a null presenter instead of failing on the first request.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public static ShoppingMallCommodityDetailsFragment newInstance(String id) {
        ShoppingMallCommodityDetailsFragment fragment = new ShoppingMallCommodityDetailsFragment();
        Bundle b = new Bundle();
        // The id goes into the arguments bundle so EInit can read it back, also after the fragment
        // is recreated.
        b.putString("id", id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // selectedId and commodityId both start from the argument id; later spec choices only
        // change selectedId.
        selectedId = getArguments().getString("id");
        commodityId = selectedId;
        presenter.loadCommodityData(selectedId);
        // WebView settings are applied here, while the page itself is loaded in bindCommodity.
        MWebViewManager.setWebViewSetting(wvContent.getSettings());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_commodity_details_frag;
    }

    @OnClick({R.id.iv_share, R.id.tv_tel, R.id.tv_collect, R.id.bt_buy, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showShare();
                break;
            case R.id.tv_tel://我的客服（客服仅限于登录之后）
                showCall();
                break;
            case R.id.tv_collect:
                // Favouriting needs a user; goLogin reloads the data after login.
                if (App.getInstance().getUser_2() == null) {
                    goLogin();
                    return;
                }
                if (isCollected) {
                    presenter.cancelCollect(commodityId);
                } else {
                    presenter.addCollect(commodityId);
                }
                // The flag flips at once without waiting for the presenter's result, so a second
                // tap sends the opposite request.
                isCollected = !isCollected;
                break;
            case R.id.tv_add:
                isAddCart = true;
                isBuy = false;

                // Without a user only the login screen opens, with no reload callback; with specs
                // the sheet opens, otherwise one unit goes straight to the cart.
                if (App.getInstance().getUser_2() == null) {
                    LoginActivity.startActivity(getActivity());
                } else if (specItems != null) {
                    showSelectTypeView();
                } else
                    presenter.addCart(App.getDeviceId_2(), selectedId, 1);
                break;
            case R.id.bt_buy:
                isBuy = true;
                isAddCart = false;

                // Same gating as add-to-cart; without specs, order confirmation opens directly
                // with the current order list and no prepare request.
                if (App.getInstance().getUser_2() == null) {
                    LoginActivity.startActivity(getActivity());
                } else if (specItems != null) {
                    showSelectTypeView();
                } else
                    ShoppingMallOrderConfirmActivity.startOrderFromDetails(getActivity(), orderItems);
                break;
        }
    }

    @Override
    public void showShare() {
        // Shares the latest commodityDetails through ShareManager with default attributes; the
        // save callback does nothing.
        ShareAttribute attr = new ShareAttribute();
        ShareManager.getInstance().buildAttribute(attr).buildSaveClickListener(new MCallBackListener() {
            @Override
            public void onCallBack(Object object) {

            }
        }).buildShareContent(ShareContentFactory.factoryShopGoods(commodityDetails)).show();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showCartNum(int num) {
        // Replaces the local count with the server value and broadcasts it, so later showAddCart
        // increments start from it.
        cartNum = num;
        EventBus.getDefault().post(new CartEvent(cartNum));
    }

    @Override
    public void showSelectTypeView() {
        // A new sheet is built on each call, so listeners and view fields always point at the
        // newest one.
        bottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.shopping_mall_select);
        bottomView.setAnimation(R.style.BottomToTopAnim);

        //开始布局
        View view = bottomView.getView();
        LinearLayout llVarious = (LinearLayout) view.findViewById(R.id.ll_various);

        selectImage = (BqImageView) view.findViewById(R.id.v_pic);
        selectPriceText = (TextView) view.findViewById(R.id.tv_select_price);
        // Starts with the base price and switches to the discount price while a discount is
        // running.
        selectPriceText.setText(String.format(rmbSymbolTwo, price));
        if (discountActive && !discountEnded && commodity.getDiscount()!= null){
            selectPriceText.setText(String.format(rmbSymbolTwo, commodity.getDiscount().getPrice()));
        }

        // The discount description appears in the sheet only while the discount runs and the
        // description is not empty.
        if (commodityDetails.getDiscount() != null && !StringUtils.isEmpty(commodityDetails.getDiscount().getDescription()) && discountActive && !discountEnded) {
            ((TextView)view.findViewById(R.id.tv_limit)).setText(commodityDetails.getDiscount().getDescription());
            view.findViewById(R.id.tv_limit).setVisibility(View.VISIBLE);
        }


        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.v_container);
        // Preselects the first spec with stock: its chip turns white and selected, and selectedId,
        // the order item's id, the price and the image follow it.
        boolean firstIsSelected = false;
        int index = 0;
        for (ShoppingItem item : specItems) {
            addSpecView(flowLayout, item);
            if (!firstIsSelected && item.getStockNum() > 0) {
                TextView tvStandard = ((TextView) flowLayout.getChildAt(index));
                tvStandard.setTextColor(whiteColor);
                tvStandard.setSelected(true);

                ShoppingItem firstItem = specItems.get(index);
                selectedId = firstItem.getId();
                orderItems.get(0).setId(selectedId);
                selectPriceText.setText(String.format(rmbSymbolTwo, firstItem.getPrice()));
                if (commodity.getDiscount() != null && discountActive && !discountEnded) {
                    selectPriceText.setText(String.format(rmbSymbolTwo, commodity.getDiscount().getPrice()));
                }
                // A spec without an image loads an empty string instead of a thumbnail.
                selectImage.load(firstItem.getImage() == null ? "" : firstItem.getImage().getThumbnail());

                firstIsSelected = true;
            }
            index++;
        }

        numText = (TextView) view.findViewById(R.id.tv_num);
        numText.setText(quantity + "");
        TextView add = (TextView) view.findViewById(R.id.tv_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity stays within 1..99: plus at 99 goes to 100 and is clamped back to 99,
                // minus at 1 stays at 1; it is a field, so it carries over between sheets.
                quantity++;
                if (quantity > 99) quantity = 99;
                numText.setText(quantity + "");

                // The order item is updated in step, so buying uses the number shown.
                orderItems.get(0).setNumber(quantity);

            }
        });

        TextView subtract = (TextView) view.findViewById(R.id.tv_subtract);
        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantity--;
                if (quantity < 1) quantity = 1;
                numText.setText(quantity + "");

                orderItems.get(0).setNumber(quantity);
            }
        });
        ensureButton = (Button) view.findViewById(R.id.bt_ensure);
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Which request runs depends on the flags set by the tap that opened the sheet,
                // and the sheet is dismissed right after the request starts.
                if (isAddCart) {
                    presenter.addCart(App.getDeviceId_2(), selectedId, quantity);
                }

                if (isBuy) {
                    // Buying first posts the order items to the prepare endpoint and opens
                    // confirmation only when a result arrives; each callback checks isActive
                    // because the response can come after the fragment is gone.
                    showProgress();
                    RequestOrderPrepare request = new RequestOrderPrepare();
                    request.setItems((ArrayList<ShoppingItem>) orderItems);

                    ApiHelper.wrap(Api.getInstance().getShopService().loadPrepareOrderData(request.getParamMap()), new ApiListenerAdapter() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (!isActive()) return;
                            hideProgress();
                        }

                        @Override
                        public void onError(ApiException ex) {
                            super.onError(ex);
                            if (!isActive()) return;
                            showError(ex.getMessage());
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            if (!isActive()) return;
                            ShoppingMallOrderConfirmActivity.startOrderFromDetails(getActivity(), orderItems);
                        }
                    });
                }

                bottomView.dismissBottomView();

            }
        });

        bottomView.showBottomView(true);

        // Cancelling the sheet reloads the selected spec so the page reflects the latest choice.
        bottomView.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                presenter.loadCommodityData(selectedId);
            }
        });

    }

    /**
     * Adds one chip per spec, tagged with its child index; chips are added in list order, so the
     * tag matches the spec's index in specItems, and the third spec gets tag 2.
     */
    private void addSpecView(final FlowLayout flowLayout, ShoppingItem item) {
        // inflating with a root attaches the new view and returns the root itself
        FlowLayout inflated = (FlowLayout) View.inflate(getContext(), R.layout.shopping_tv_standard, flowLayout);

        // The chip just added is the last child of the root.
        int posi = inflated.getChildCount() - 1;

        TextView tStandard = (TextView) inflated.getChildAt(posi);
        tStandard.setText(item.getTitle());
        tStandard.setId(Math.abs(item.hashCode()));
        tStandard.setTag(inflated.getChildCount() - 1);

        // Only specs with stock get a click listener, so sold-out chips cannot be chosen.
        if (item.getStockNum() > 0) {
            tStandard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every chip is cleared before the tapped one is highlighted, so only one
                    // looks selected.
                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                        TextView tStandard = (TextView) flowLayout.getChildAt(i);
                        tStandard.setTextColor(grayColor);
                        tStandard.setSelected(false);
                    }

                    ((TextView) view).setTextColor(whiteColor);
                    view.setSelected(true);
                    int pos = (int) view.getTag();

                    ShoppingItem shoppingItem = specItems.get(pos);
                    selectedId = shoppingItem.getId();
                    // The chosen id is loaded again and the quantity drops back to 1, and the
                    // order item follows both.
                    presenter.loadCommodityData(selectedId);

                    //选择某一个规格需要将数量重置为1
                    quantity = 1;
                    numText.setText(quantity + "");
                    orderItems.get(0).setId(selectedId);
                    orderItems.get(0).setNumber(quantity);
                    selectImage.load(shoppingItem.getImage() == null ? "" : shoppingItem.getImage().getThumbnail());
                    selectPriceText.setText(String.format(rmbSymbolTwo, shoppingItem.getPrice()));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndEvent(OrderEndEvent event) {
        // Finishing an order elsewhere closes this screen's activity.
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        // A share event from elsewhere opens the same share panel as the share icon.
        showShare();
    }
}
