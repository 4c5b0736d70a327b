/*
 * Fetches the activity list page by page for an ActivityContract view, keeping between calls the
 * paging cursor returned in the result metadata. getList sends the request, and its listener
 * routes the outcome to the view. getListMore repeats the request with the stored cursor.
 */
package com.zalnelia.plant.ui.find.more;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

public class ActivityPresenter implements ActivityContract.Presenter {
    private final ActivityContract.View view;
    /**
     * Cursor for the next page, taken from the metadata of the last result; it stays null until a
     * first result arrives.
     */
    private String minId;

    public ActivityPresenter(ActivityContract.View view) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {


    }

    @Override
    public void getList(String minId) {
        ApiHelper.wrap(Api.getInstance(). getFindService().activityList(null, minId, null), new ApiListenerAdapter<List<ArticleDetail>>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Each callback returns early when the view is no longer active, so a response
                // that arrives after the fragment is gone is ignored.
                if (!view.isActive()) return;
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<List<ArticleDetail>> result) {
                super.onNext(result);
                if (!view.isActive()) return;
                Metadata metadata = result.getMetadata();
                // When the metadata block is missing, an empty cursor is stored instead of keeping
                // the previous one.
                ActivityPresenter.this.minId = metadata == null ? "" : metadata.getMinid();
                // Here minId is the method parameter, which shadows the field just assigned. The
                // choice between replacing and appending therefore follows the cursor this request
                // was sent with. A blank cursor replaces the list through showList, and any other
                // cursor appends through showListMore.
                if (StringUtils.isBlank(minId)) {
                    view.showList(result.getData());
                } else {
                    view.showListMore(result.getData());
                }
            }
        });
    }

    @Override
    public void getListMore() {
        getList(minId);
    }
}
