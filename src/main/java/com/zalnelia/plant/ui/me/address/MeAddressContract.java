/*
 * Defines the presenter and view of address management. The presenter loads, adds, edits, deletes
 * and marks default addresses and loads city data. The view receives address lists, province
 * lists, success or failure messages and the id of a deleted address.
 */
package com.zalnelia.plant.ui.me.address;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.data.shopping.ShoppingProvince;
import com.zalnelia.plant.data.shopping.request.RequestAddressEdit;

import java.util.List;

/**
 * 地址管理
 */

public interface MeAddressContract {
    interface Presenter extends BasePresenter {
        void loadAddressData();

        void loadCityData();

        void addAddressData(RequestAddressEdit requestAddressEdit);

        /**
         * Takes the id of the address being changed together with the request body, whereas add
         * takes the body alone.
         */
        void editAddressData(String addressId,RequestAddressEdit requestAddressEdit);

        void deleteAddressData(String addressId);

        void defaultAddressData(String addressId);
    }

    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();

        void showError(String error);

        boolean isActive();

        void showAddressData(List<ShoppingAddress> addresses);

        void loadCityData();

        void showCityData(List<ShoppingProvince> cities);

        void showAddress();

        void selectAddress();

        void showStatusSuccess(String msg);

        void showStatusFailure(String msg);

        void deleteAddressSuccess(String addressId);
    }
}
