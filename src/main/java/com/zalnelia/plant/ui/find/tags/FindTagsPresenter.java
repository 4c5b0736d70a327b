/*
 * Presenter for the tag list. Its constructor registers itself with the view, and loadData sends a
 * tags request through the API helper and forwards the results, the end of loading or the error
 * message to the view. Each callback first calls the adapter's own handler and then returns early
 * if the view is no longer active.
 */
package com.zalnelia.plant.ui.find.tags;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.find.FindTag;
import com.facebook.common.internal.Preconditions;

import java.util.List;

/**
 * 发现 ：分类分组
 *
 */

public class FindTagsPresenter implements FindTagsContract.Presenter {
    private FindTagsContract.View view;

    public FindTagsPresenter(FindTagsContract.View view) {
        // A null view fails here with that message, before setPresenter is reached.
        this.view = Preconditions.checkNotNull(view, "View cannot be null!");

        this.view.setPresenter(this);

    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(int hot) {
        // The int argument is passed unchanged to the service's tags call.
        ApiHelper.wrap(Api.getInstance().getFindService().tags(hot), new ApiListenerAdapter<List<FindTag>>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                view.loadEnd();
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                if (!view.isActive()) {
                    return;
                }
                view.loadError(apiException.getMessage());
            }

            @Override
            public void onNext(Result<List<FindTag>> listResult) {
                super.onNext(listResult);
                if (!view.isActive()) {
                    return;
                }
                view.showData(listResult.getData());
            }
        });
    }
}
