/*
 * Loads the user's orders page by page for the related-orders view. The first load and each
 * further load make the same shop call, differing only in the fourth argument. That argument is
 * the minId value saved from the previous reply's metadata. Each reply replaces or extends the
 * view's list, and every callback returns early once the view is no longer active.
 */
package com.zalnelia.plant.ui.me.invoice;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class MeRelatedInvoicePresenter implements MeRelatedInvoiceContract.Presenter {

    private final MeRelatedInvoiceContract.View view;

    /**
     * Null before any reply, an empty string after a reply without metadata, otherwise that
     * reply's minid.
     */
    private String minId;

    public MeRelatedInvoicePresenter(MeRelatedInvoiceContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOrderData() {
        // Same fixed arguments as loadOrderDataMore, except that the fourth is null here where
        // that method passes minId.
        ApiHelper.wrap(Api.getInstance().getShopService().loadOrderData(4,
            1, null, null, null), new ApiListenerAdapter<List<MeOrderItem>>() {
            @Override
            public void onCompleted() {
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
            public void onNext(Result<List<MeOrderItem>> result) {
                super.onNext(result);
                if (!view.isActive()) return;
                Metadata metadata = result.getMetadata();
                // Reset on every refresh, so a later pull-up continues from this reply rather than
                // from an older one.
                minId = metadata == null ? "" : metadata.getMinid();
                List<MeOrderItem> orderItems = result.getData();
                view.showOrderData(orderItems);
            }
        });
    }

    @Override
    public void loadOrderDataMore() {
        // If called before any reply, minId is still null and this request is identical to the one
        // in loadOrderData.
        ApiHelper.wrap(Api.getInstance().getShopService().loadOrderData(4, 1, null, minId, null),
            new ApiListenerAdapter<List<MeOrderItem>>() {
                @Override
                public void onCompleted() {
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
                public void onNext(Result<List<MeOrderItem>> result) {
                    super.onNext(result);
                    if (!view.isActive()) return;
                    Metadata metadata = result.getMetadata();
                    // Moves minId to this reply's minid, which the next call sends.
                    minId = metadata == null ? "" : metadata.getMinid();
                    List<MeOrderItem> meOrderItems = result.getData();
                    // Appended rather than replaced, so rows from earlier pages stay in the list.
                    view.showOrderDataMore(meOrderItems);
                }
            });
    }
}
