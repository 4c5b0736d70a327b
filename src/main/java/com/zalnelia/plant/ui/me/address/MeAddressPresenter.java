/*
 * Carries out the address screen's server calls: listing, adding, editing, deleting and setting a
 * default address, and loading the province tree. Each method wraps a service call with
 * ApiHelper.wrap and a listener that follows one pattern: onNext hands data, or a success or
 * failure message, to the view; onCompleted calls hideProgress; onError shows the error message.
 * Every callback first checks view.isActive and skips the view once the fragment is no longer
 * added. A status of 0 counts as success, and success on a change makes the view reload the list.
 */
package com.zalnelia.plant.ui.me.address;

import android.content.res.Resources;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.data.shopping.ShoppingProvince;
import com.zalnelia.plant.data.shopping.request.RequestAddressEdit;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class MeAddressPresenter implements MeAddressContract.Presenter {

    private final MeAddressContract.View view;
    /**
     * Taken from the application instance, so message strings resolve without the fragment's
     * context.
     */
    private Resources resources = App.getInstance().getResources();

    /**
     * Registers itself with the view through setPresenter, so building this object is all the
     * fragment needs to do to get its presenter; a null view throws NullPointerException before
     * that.
     */
    public MeAddressPresenter(MeAddressFragment view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadAddressData() {
        final Api api = Api.getInstance();
        ApiHelper.wrap(api.getAddressService().loadAddressData(), new ApiListenerAdapter() {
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

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) return;
                view.showAddressData(((List<ShoppingAddress>) result.getData()));
            }
        });
    }

    @Override
    public void editAddressData(final String addressId, RequestAddressEdit editBean) {
        final Api api = Api.getInstance();
        // The address id goes into the call itself, and the form fields go as a parameter map
        // built by the request object.
        ApiHelper.wrap(api.getAddressService().editAddressData(addressId, editBean.getParamMap()), new ApiListenerAdapter() {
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

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) return;
                // Status 0 means the edit was accepted; any other status shows the failure message
                // and does not reload the list.
                if (result.getStatus() == 0) {
                    view.showStatusSuccess(resources.getString(R.string.edit_success));
                } else {
                    view.showStatusFailure(resources.getString(R.string.edit_fail));
                }
            }
        });
    }

    @Override
    public void addAddressData(RequestAddressEdit addBean) {
        final Api api = Api.getInstance();
        // New addresses are posted with the application's current request number, converted to
        // Long, next to the form's parameters.
        ApiHelper.wrap(api.getAddressService().addAddressData(Long.valueOf(App.getInstance().getRequestno()), addBean.getParamMap()), new ApiListenerAdapter() {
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

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) return;
                if (result.getStatus() == 0) {
                    view.showStatusSuccess(resources.getString(R.string.add_success));
                } else {
                    view.showStatusFailure(resources.getString(R.string.add_fail));
                }
            }
        });
    }

    @Override
    public void deleteAddressData(final String addressId) {
        final Api api = Api.getInstance();
        ApiHelper.wrap(api.getAddressService().deleteAddressData(addressId), new ApiListenerAdapter() {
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

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) return;
                if (result.getStatus() == 0) {
                    view.showStatusSuccess(resources.getString(R.string.delete_success));
                } else {
                    view.showStatusFailure(resources.getString(R.string.delete_fail));
                }
                // Only a status of 0 gets here (ResultFunc turns any other into onError), so the
                // activity result carries "delete_id" only for a deleted address.
                view.deleteAddressSuccess(addressId);
            }
        });
    }

    @Override
    public void defaultAddressData(final String addressId) {
        final Api api = Api.getInstance();
        ApiHelper.wrap(api.getAddressService().defaultAddressData(addressId), new ApiListenerAdapter() {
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

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) return;
                if (result.getStatus() == 0) {
                    view.showStatusSuccess(resources.getString(R.string.set_success));
                } else {
                    view.showStatusFailure(resources.getString(R.string.set_fail));
                }
            }
        });
    }

    @Override
    public void loadCityData() {
        final Api api = Api.getInstance();
        ApiHelper.wrap(api.getShopService().loadCityData(), new ApiListenerAdapter() {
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

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) return;
                view.showCityData(((List<ShoppingProvince>) result.getData()));
            }
        });
    }
}
