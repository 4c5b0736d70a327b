/*
 * Declares both sides of the related-orders screen: the view shows, appends and returns orders and
 * reports progress or errors, and the presenter loads the first page or the next one.
 */
package com.zalnelia.plant.ui.me.invoice;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.me.MeOrderItem;

import java.util.List;

public interface MeRelatedInvoiceContract {

  interface View extends BaseView<Presenter> {

    boolean isActive();

    void showProgress();

    void hideProgress();

    void showError(String error);

    void showOrderData(List<MeOrderItem> items);

    void showOrderDataMore(List<MeOrderItem> items);

    void setResult();
  }

  interface Presenter extends BasePresenter {

    void loadOrderData();

    void loadOrderDataMore();
  }
}
