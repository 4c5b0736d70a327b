/*
 * Loads the current user's invoices page by page and hands them to the list view. The min id from
 * each reply is kept in a field and sent back with the next-page request. A blank request id means
 * a first page, whose data replaces the list; any other id appends.
 */
package com.zalnelia.plant.ui.me.invoice;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.me.MeInvoiceItem;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

/**
 * 获取发票数据
 */
public class MeInvoicePresenter implements MeInvoiceContract.Presenter {

    private final MeInvoiceContract.View view;

    /**
     * Paging cursor taken from the last reply's metadata; it is null before any reply and empty
     * when a reply has no metadata.
     */
    private String minId;

    public MeInvoicePresenter(MeInvoiceContract.View view) {
        this.view = Preconditions.checkNotNull(view);

        // 设置相互关联
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadInvoiceData(String minid) {

        // The user object must be present, because its uid is sent with each request.
        User user = App.getInstance().getUser_2();

        ApiHelper.wrap(Api.getInstance().getMeService()
                .loadInvoiceData(user.getUid(), null, minid, null), new ApiListenerAdapter<List<MeInvoiceItem>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (view.isActive()) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                if (view.isActive()) {
                    view.hideProgress();
                }
            }


            @Override
            public void onNext(Result<List<MeInvoiceItem>> listResult) {
                super.onNext(listResult);
                if (view.isActive()) {
                    Metadata metadata = listResult.getMetadata();
                    // With no metadata the cursor becomes empty, so a later pull-up calls
                    // loadInvoiceData with a blank id and the list is replaced, not extended.
                    minId = metadata == null ? "" : metadata.getMinid();

                    // 首页替换列表，后续页追加
                    if (StringUtils.isBlank(minid)) {
                        // This branch tests the request's own minid parameter, not the field just
                        // updated above.
                        view.showInvoiceData(listResult.getData());
                    } else {
                        view.showInvoiceDataMore(listResult.getData());
                    }

                }
            }
        });
    }

    @Override
    public void loadInvoiceDataMore() {
        loadInvoiceData(minId);
    }
}
