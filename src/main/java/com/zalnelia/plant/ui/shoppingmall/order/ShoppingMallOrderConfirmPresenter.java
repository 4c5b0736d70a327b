/*
 * Drives the order confirmation screen: it loads the prepared order, submits it, builds the
 * province, city and region lists for the address picker, adds and fetches addresses, and runs
 * payment. Every API call goes through ApiHelper.wrap with a listener whose callbacks return early
 * once the view is inactive; onCompleted hides progress, onError shows the message. Payment runs
 * preparePay, then wxPay or aliPay; the Alipay result then leads to startActivity. The shared
 * orderId must be set, by setmOrderId or preparePay, before startActivity runs.
 */
package com.zalnelia.plant.ui.shoppingmall.order;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.manager.pay.PayImp;
import com.zalnelia.plant.base.manager.pay.PayManager;
import com.zalnelia.plant.base.manager.pay.PayPresenter;
import com.zalnelia.plant.base.manager.pay.PayResult;
import com.zalnelia.plant.base.manager.pay.bean.PayAliBean;
import com.zalnelia.plant.base.manager.pay.bean.PayWxBean;
import com.zalnelia.plant.data.eventbus.OrderEndEvent;
import com.zalnelia.plant.data.shopping.AddressBean;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.data.shopping.ShoppingCity;
import com.zalnelia.plant.data.shopping.ShoppingProvince;
import com.zalnelia.plant.data.shopping.ShoppingRegion;
import com.zalnelia.plant.data.shopping.order.RequestOrderPrepare;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderPay;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderPrepare;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderProduce;
import com.zalnelia.plant.data.shopping.request.RequestAddressEdit;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingMallOrderConfirmPresenter implements ShoppingMallOrderConfirmContract.Presenter {

  private ShoppingMallOrderConfirmContract.View view;
  /**
   * Read only by startActivity, which passes it to confirmPay and to the order details screen.
   */
  private String orderId;

  /**
   * Throws if the view is null, then registers this presenter with the view so it can call back.
   */
  public ShoppingMallOrderConfirmPresenter(ShoppingMallOrderConfirmFragment view) {
    this.view = Preconditions.checkNotNull(view);
    this.view.setPresenter(this);
  }

  @Override
  public void setmOrderId(String orderId) {
    this.orderId = orderId;
  }

  @Override
  public void aliPay(Activity activity, String orderInfo) {
    PayAliBean payAliBean = new PayAliBean();
    payAliBean.setOrderInfo(orderInfo);
    // The Alipay order string is passed through unchanged inside PayAliBean.
    PayImp build = PayManager.getInstance().buildALI(payAliBean);
    build.addListener(new PayImp.OnPayCallBackListener() {
      @Override
      public void onCall(PayResult data) {
        // 9000: paid, 8000: payment being processed
        boolean success = TextUtils.equals(data.getResultStatus(), "9000") ||
            TextUtils.equals(data.getResultStatus(), "8000");
        // Any status other than the two above counts as failure and takes the no-confirmation
        // branch of startActivity.
        startActivity(activity, success);
      }
    }).pay(activity);
  }

  @Override
  public void wxPay(Activity activity, String orderInfo) {
    // The pay message is expected to be JSON matching PayWxBean; no result listener is attached
    // here, so this method never calls startActivity itself.
    PayWxBean payWxBean = JSON.parseObject(orderInfo, PayWxBean.class);
    PayImp payImp = PayManager.getInstance().buildWX(payWxBean);
    payImp.pay(activity);
  }

  @Override
  public void startActivity(final Activity activity, boolean success) {
    // On failure the server confirmation is skipped, but the order still ends and the user still
    // lands on the order details screen.
    if (!success) {
      EventBus.getDefault().post(new OrderEndEvent());
      ShoppingMallOrderActivity.startOrderFromDetails(activity, orderId);
      activity.finish();
      return;
    }
    view.showProgress();
    // Only onCompleted is overridden, so the screen change and finish happen only after the
    // confirmation call completes.
    PayPresenter.confirmPay(orderId, new ApiListenerAdapter() {
      @Override
      public void onCompleted() {
        // If the view has gone, nothing further happens: no event is posted and the activity is
        // not finished.
        if (!view.isActive())
          return;
        view.hideProgress();
        EventBus.getDefault().post(new OrderEndEvent());
        ShoppingMallOrderActivity.startOrderFromDetails(activity, orderId);
        activity.finish();
      }
    });
  }

  @Override
  public void preparePay(final Activity activity, String orderId, final String payMethod) {
    // Stored so a later startActivity call, reached through aliPay, uses this order.
    this.orderId = orderId;
    // The app's request number is parsed with Long.valueOf, which throws NumberFormatException if
    // it is not a decimal number.
    ApiHelper.wrap(Api.getInstance().getShopService()
        .loadOrderPayData(Long.valueOf(App.getInstance().getRequestno()), orderId, payMethod),
        new ApiListenerAdapter<ShoppingOrderPay>() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        if (!view.isActive())
          return;
        view.hideProgress();
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
        if (!view.isActive())
          return;
        view.showError(e.getMessage());
      }

      @Override
      public void onNext(Result<ShoppingOrderPay> result) {
        super.onNext(result);
        if (!view.isActive())
          return;
        // payMethod must be non-null and match exactly; any other value loads the pay data but
        // starts no payment.
        if (payMethod.equals("WXPAY")) {
          wxPay(activity, result.getData().getPayMessage());
        }
        if (payMethod.equals("ALIPAY")) {
          aliPay(activity, result.getData().getPayMessage());
        }
      }
    });
  }

  @Override
  public void loadOrderData(RequestOrderPrepare requestOrderPrepare) {
    // Shown here and hidden in onCompleted.
    view.showProgress();
    ApiHelper.wrap(Api.getInstance().getShopService().loadPrepareOrderData(requestOrderPrepare.getParamMap()),
        new ApiListenerAdapter() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        if (!view.isActive())
          return;
        view.hideProgress();
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
        if (!view.isActive())
          return;
        view.showError(e.getMessage());
      }

      @Override
      public void onNext(Result result) {
        super.onNext(result);
        if (!view.isActive())
          return;
        // The listener is raw, so the payload is cast; a different type from the server would
        // throw ClassCastException here.
        ShoppingOrderPrepare shoppingOrderPrepare = (ShoppingOrderPrepare) result.getData();
        view.showOrderData(shoppingOrderPrepare);
      }
    });
  }

  @Override
  public void loadSubmitData(RequestOrderPrepare requestOrderPrepare) {
    // Submits the order parameters with the app's request number; success hands the produced order
    // to the view.
    ApiHelper.wrap(Api.getInstance().getShopService()
        .loadSubmitOrderData(Long.valueOf(App.getInstance().getRequestno()), requestOrderPrepare.getParamMap()),
        new ApiListenerAdapter() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        if (!view.isActive())
          return;
        view.hideProgress();
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
        if (!view.isActive())
          return;
        view.showError(e.getMessage());
      }

      @Override
      public void onNext(Result result) {
        super.onNext(result);
        if (!view.isActive())
          return;
        ShoppingOrderProduce shoppingOrderProduce = (ShoppingOrderProduce) result.getData();
        view.showSubmitData(shoppingOrderProduce);
      }
    });
  }

  @Override
  public void loadAddressData() {
    ApiHelper.wrap(Api.getInstance().getShopService().loadCityData(), new ApiListenerAdapter() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        if (!view.isActive())
          return;
        view.hideProgress();
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
        if (!view.isActive())
          return;
        view.showError(e.getMessage());
      }

      @Override
      public void onNext(Result result) {
        super.onNext(result);
        if (!view.isActive())
          return;

        // Builds three index-aligned lists: province i has its cities in city.get(i), and city j
        // of that province has its regions in region.get(i).get(j). For example, two provinces,
        // the first with three cities, give province size 2, city.get(0) size 3 and region.get(0)
        // size 3.
        ArrayList<AddressBean> province = new ArrayList<>();
        ArrayList<ArrayList<AddressBean>> city = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<AddressBean>>> region = new ArrayList<>();
        List<ShoppingProvince> provinces = (List<ShoppingProvince>) result.getData();
        for (ShoppingProvince resultProvince : provinces) {
          ArrayList<AddressBean> cities = new ArrayList<>();
          ArrayList<ArrayList<AddressBean>> regions = new ArrayList<>();
          for (ShoppingCity resultCity : resultProvince.getChildren()) {
            cities.add(new AddressBean(resultCity.getId(), resultCity.getName()));
            ArrayList<AddressBean> regions2 = new ArrayList<>();
            for (ShoppingRegion resultRegion : resultCity.getChildren()) {
              regions2.add(new AddressBean(resultRegion.getId(), resultRegion.getName()));
            }
            // Added right after its city so region index j matches city index j.
            regions.add(regions2);
          }
          // All three lists get one entry per province in the same pass, keeping index i aligned
          // across them.
          region.add(regions);
          city.add(cities);
          province.add(new AddressBean(resultProvince.getId(), resultProvince.getName()));
        }

        view.initAddressData(province, city, region);
      }
    });
  }

  @Override
  public void addAddressData(RequestAddressEdit requestAddressEdit) {

    // Saves a new address; on success the view is told to refresh the order so it can pick up the
    // address.
    ApiHelper.wrap(Api.getInstance().getAddressService()
        .addAddressData(Long.valueOf(App.getInstance().getRequestno()), requestAddressEdit.getParamMap()),
        new ApiListenerAdapter() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        if (!view.isActive())
          return;
        view.hideProgress();
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
        if (!view.isActive())
          return;
        view.showError(e.getMessage());
      }

      @Override
      public void onNext(Result result) {
        super.onNext(result);
        if (!view.isActive())
          return;
        view.updataOrder();
      }
    });
  }

  @Override
  public void loadSpecialAddressData(String addressId) {
    // Fetches one address by id; the result is cast to ShoppingAddress and passed to the view.
    ApiHelper.wrap(Api.getInstance().getAddressService().loadSpecificAddressData(addressId), new ApiListenerAdapter() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        if (!view.isActive())
          return;
        view.hideProgress();
      }

      @Override
      public void onError(ApiException e) {
        super.onError(e);
        if (!view.isActive())
          return;
        view.showError(e.getMessage());
      }

      @Override
      public void onNext(Result result) {
        super.onNext(result);
        if (!view.isActive())
          return;
        ShoppingAddress shoppingAddress = (ShoppingAddress) result.getData();
        view.showUpdataAddress(shoppingAddress);
      }
    });
  }

  /**
   * Empty: no data loads on start, only through the explicit load methods.
   */
  @Override
  public void start() {

  }
}
