/*
 * Loads the current user's coupons a page at a time and passes the results to a
 * MeCouponContract.View. The int overloads store a page size and hand off to the status/type
 * overloads, which send that size to the service. The first-page call shows the list as a fresh
 * one. The "more" call sends the minId saved from the previous response and appends what comes
 * back. Every callback checks view.isActive() first, so a response that arrives after the view is
 * gone is dropped, and entering a code builds a local item without any request.
 */
package com.zalnelia.plant.ui.me.coupon;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.me.MeCouponItem;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

public class MeCouponPresenter implements MeCouponContract.Presenter {

    private final MeCouponContract.View view;
    /**
     * Read once in the constructor from the app's current user and reused for every request.
     */
    private String uid;
    /**
     * Paging cursor taken from the last response's metadata: an empty string when that response
     * had no metadata, and null before any response.
     */
    private String minId;
    /**
     * Used by both load paths; it stays 0 until an int overload has run, so calling a status/type
     * overload first sends a page size of 0.
     */
    private int pageSize;

    public MeCouponPresenter(MeCouponContract.View meCouponView) {
        this.view = Preconditions.checkNotNull(meCouponView);
        // The presenter registers itself on the view before any load can run.
        view.setPresenter(this);
        uid = App.getInstance().getUser_2().getUid();
    }

    @Override
    public void loadCouponData(int pageSize) {
        this.pageSize = pageSize;
        loadCouponData(null,null);
    }

    @Override
    public void loadCouponData(String status, String type) {
        ApiHelper.wrap(Api.getInstance().getMeService()
                .loadCouponsData(uid,status,type,pageSize,null,null,null), new ApiListenerAdapter<List<MeCouponItem>>() {
            @Override
            public void onCompleted() {
                if(!view.isActive())return;
                view.hideProgress();
                view.loadEnd();
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                if(!view.isActive())return;
                view.showError(exception.getMessage());
            }

            @Override
            public void onNext(Result<List<MeCouponItem>> listResult) {
                super.onNext(listResult);
                if(!view.isActive())return;
                Metadata metadata = listResult.getMetadata();
                // A missing metadata block leaves the cursor as an empty string rather than
                // keeping the previous one.
                minId = metadata == null ? "" : metadata.getMinid();
                List<MeCouponItem> data = listResult.getData();
                view.showCouponData(data);
            }
        });
    }

    @Override
    public void loadCouponDataMore(int pageSize) {
        this.pageSize = pageSize;
        loadCouponDataMore(null,null);
    }

    @Override
    public void loadCouponDataMore(String status, String type) {
        // The sixth argument is minId, so this request continues after the last page received,
        // where the first-page call passes null.
        ApiHelper.wrap(Api.getInstance().getMeService()
                .loadCouponsData(uid,status,type,pageSize,null,minId,null), new ApiListenerAdapter<List<MeCouponItem>>() {
            @Override
            public void onCompleted() {
                if(!view.isActive())return;
                view.hideProgress();
                view.loadEnd();
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                if(!view.isActive())return;
                view.showError(exception.getMessage());
            }

            @Override
            public void onNext(Result<List<MeCouponItem>> listResult) {
                super.onNext(listResult);
                if(!view.isActive())return;
                Metadata metadata = listResult.getMetadata();
                minId = metadata == null ? "" : metadata.getMinid();
                List<MeCouponItem> data = listResult.getData();
                view.showCouponDataMore(data);
            }
        });
    }

    @Override
    public void loadCouponInput(String code) {
        // A null or blank code, or an inactive view, returns without showing anything; otherwise
        // the item carries only the code, with no server check.
        if(!view.isActive()|| StringUtils.isBlank(code))return;
        MeCouponItem item = new MeCouponItem();
        item.setCode(code);
        view.couponInputSuccess(item);
    }

    @Override
    public void start() {

    }
}
