/*
 * Presenter for the new-invoice screen: it sends the chosen items, title and note to the server,
 * and it fetches one shipping address by id, reporting each outcome back to the view. Every
 * callback first checks view.isActive(), so nothing touches a view that is no longer active. The
 * constructor registers itself with the view, so creating it is enough to connect the pair.
 */
package com.zalnelia.plant.ui.me.invoice;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.me.MeInvoiceItem;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class MeNewInvoicePresenter implements MeNewInvoiceContract.Presenter {

    private final MeNewInvoiceContract.View view;

    public MeNewInvoicePresenter(MeNewInvoiceContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void sendInvoiceData(List<String> checkedItems, String invoiceTitle, String invoiceNote) {
        view.showProgress();
        // The checked entries go out as one JSON array string, e.g. the list a, b becomes
        // ["a","b"], together with the app's current request number.
        ApiHelper.wrap(Api.getInstance().getMeService().sendInvoiceData(App.getInstance().getRequestno(),
                JSON.toJSONString(checkedItems), invoiceTitle, invoiceNote), new ApiListenerAdapter<MeInvoiceItem>() {
            @Override
            public void onCompleted() {
                // Hides the progress shown at the start of the request once the call completes.
                if (!view.isActive()) return;
                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<MeInvoiceItem> meInvoiceItem) {
                // The view is told of success as soon as a reply arrives; the returned item's data
                // is not read.
                super.onNext(meInvoiceItem);
                if (!view.isActive()) return;
                view.showInvoiceSuccess();
            }
        });
    }

    @Override
    public void loadSpecialAddressData(String addressid) {
        // No progress is shown before this request, although onCompleted calls hideProgress.
        ApiHelper.wrap(Api.getInstance().getAddressService().loadSpecificAddressData(addressid), new ApiListenerAdapter<ShoppingAddress>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) return;
                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The view gets no message on this error path; only the adapter's own handling
                // runs.
                if (!view.isActive()) return;
            }

            @Override
            public void onNext(Result<ShoppingAddress> shippingAddressResult) {
                super.onNext(shippingAddressResult);
                if (!view.isActive()) return;
                // Hands the result's data to the view as returned.
                view.showSpecialAddress(shippingAddressResult.getData());
            }
        });
    }

}
