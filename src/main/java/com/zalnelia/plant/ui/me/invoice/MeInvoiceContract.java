/*
 * Declares the invoice list contract: the presenter loads a first page or the next page, and the
 * view shows progress, replaces or appends items, reports errors and says whether it is still
 * attached.
 */
package com.zalnelia.plant.ui.me.invoice;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeInvoiceItem;

import java.util.List;

/**
 * 发票管理列表
 */
public interface MeInvoiceContract {

    interface Presenter extends BasePresenter {

        void loadInvoiceData(String minId);

        void loadInvoiceDataMore();
    }

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        boolean isActive();

        void showInvoiceData(List<MeInvoiceItem> invoiceItem);

        void showInvoiceDataMore(List<MeInvoiceItem> invoiceItem);

        void showError(String error);
    }
}
