/*
 * Talks to the shop service for the cart screen: it loads cart details, sends quantity edits and
 * checks a selection before checkout, reporting each result to the view. Every callback first
 * checks isActive, so results that arrive after the fragment is detached are dropped. When an edit
 * fails, the first number found in the error message is taken as a corrected quantity and sent
 * once more; editRetried keeps this to a single retry.
 */
package com.zalnelia.plant.ui.shoppingmall.cart;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.shopping.ShoppingCartDetails;
import com.zalnelia.plant.data.shopping.order.RequestOrderPrepare;
import com.facebook.common.internal.Preconditions;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShoppingMallCartPresenter implements ShoppingMallCartContract.Presenter {

    private final ShoppingMallCartContract.View view;

    // Set while the single corrected edit request is pending.
    private boolean editRetried;


    /**
     * Registers itself with the fragment, which is how the view gets its presenter.
     */
    public ShoppingMallCartPresenter(ShoppingMallCartFragment cartFragment) {
        view = Preconditions.checkNotNull(cartFragment);
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void loadCartData() {
        ApiListenerAdapter<ShoppingCartDetails> subscriberListener = new ApiListenerAdapter<ShoppingCartDetails>() {
            @Override
            public void onNext(Result<ShoppingCartDetails> result) {
                super.onNext(result);

                // Once the fragment is detached, the result is discarded without touching the
                // views.
                if (!view.isActive()) return;

                ShoppingCartDetails cartDetails = result.getData();
                view.showCart(cartDetails);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if (!view.isActive()) return;

                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);

                if (!view.isActive()) return;

                view.showError(e.getMessage());
            }
        };


        // The cart is looked up by device id, with no user parameter.
        ApiHelper.wrap(Api.getInstance().getShopService()
                .loadCartDetailsData(App.getDeviceId_2()), subscriberListener);
    }

    @Override
    public void loadEditData(final List<ShoppingItem> shopDetail) {
        // Progress is shown before the request and hidden in onCompleted.
        view.showProgress();

        ApiListenerAdapter subscriberListener = new ApiListenerAdapter() {
            @Override
            public void onNext(Result result) {
                super.onNext(result);
                // A successful edit clears the flag, so a later failed edit may be retried again.
                editRetried = false;

                if (!view.isActive()) return;

                view.showUpdateCart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if (!view.isActive()) return;

                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The flag is read before it is reset, so this callback can tell whether it
                // belongs to the corrected request.
                boolean retried = editRetried;
                editRetried = false;

                if (!view.isActive()) return;

                view.showError(e.getMessage());
                // the error message may carry the allowed quantity; retry with it
                String number = extractNumber(e.getMessage());
                // If the message contains no digits, or the corrected request already failed,
                // nothing is retried and only the toast shows.
                if (number.isEmpty() || retried){
                    return;
                }
                // For example, sending 10 fails with a message containing 3, so the item becomes 3
                // and is sent again; if that also fails, retried is true and only the toast
                // appears.
                ShoppingItem item = shopDetail.get(0);
                item.setNumber(Integer.parseInt(number));
                // Only one corrected request is sent; a further error is shown without retrying.
                editRetried = true;
                // The recursive call builds a fresh listener and shows progress again.
                loadEditData(shopDetail);
            }
        };

        // The item list goes to the server as a JSON string built by fastjson.
        ApiHelper.wrap(Api.getInstance().getShopService()
                .loadEditData(App.getDeviceId_2(), JSON.toJSONString(shopDetail)), subscriberListener);
    }

    @Override
    public void checkOrderData(final RequestOrderPrepare params) {
        view.showProgress();

        ApiListenerAdapter subscriberListener = new ApiListenerAdapter() {
            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) return;

                // Passes the selected items from the request, not data from the response, on to
                // the confirm screen.
                view.toShoppingMallOrderConfirm(params.getItems());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) return;

                view.hideProgress();

            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;

                view.showError(e.getMessage());

            }
        };

        // The request object is flattened into a parameter map for the service call.
        ApiHelper.wrap(Api.getInstance().getShopService()
                .loadPrepareOrderData(params.getParamMap()), subscriberListener);
    }
    /**
     * Returns the first run of digits in the text, or an empty string if there is none; for
     * example, "limit 5, have 12" gives "5".
     */
    private String extractNumber(String str) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return m.group(0);
        }
        return "";
    }
}
