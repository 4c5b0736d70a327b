/*
 * Declares the new-invoice contract: the presenter loads one address by id and submits the
 * selected order ids with a title and an address id. The view checks the input, shows the address
 * and reports success or errors.
 */
package com.zalnelia.plant.ui.me.invoice;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.shopping.ShoppingAddress;

import java.util.List;

/**
 * 开发票
 */
public interface MeNewInvoiceContract {

    interface Presenter extends BasePresenter {

        void loadSpecialAddressData(String id);

        void sendInvoiceData(List<String> selectedOrderIds, String toString, String s);

    }

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        boolean isActive();

        void showSpecialAddress(ShoppingAddress item);

        void loadInvoice();

        void loadAddress(String id);

        void showInvoiceSuccess();

        void showInvoiceError(String show);

        void showError(String msg);
    }
}
