/*
 * Loads tag posts for the screen and forwards results to the view. getList requests a page from
 * the home service for an id and optional cursor, then saves the reply's metadata min id as the
 * next cursor. Its minid argument decides whether the view replaces or appends. getListMore reuses
 * the saved cursor. Each callback first checks that the view is still active.
 */
package com.zalnelia.plant.ui.home.letters.tags;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.home.RequestLabels;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class LettersTagsPresenter implements LettersTagsContract.Presenter {

    private final LettersTagsContract.View view;

    public LettersTagsPresenter(LettersTagsContract.View view) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        // The presenter registers itself with the view, so building it is enough to wire the pair.
        this.view.setPresenter(this);
    }

    /**
     * The paging cursor comes from the latest successful reply. It is "" when the reply has no
     * metadata and null before any reply, and only onNext changes it.
     */
    private String minId;

    @Override
    public void getList(String id, final String minid) {
        ApiHelper.wrap(Api.getInstance().getHomeService().tags(id, null, minid, null), new ApiListenerAdapter<RequestLabels>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Callbacks after the view is gone are ignored, but the base adapter's handling
                // above still runs.
                if(!view.isActive()) return;

                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if(!view.isActive()) return;

                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<RequestLabels> result) {
                super.onNext(result);
                if(!view.isActive()) return;

                Metadata metadata = result.getMetadata();
                // The cursor is saved before showing the data, so the next pull-up continues from
                // this reply.
                minId = metadata == null? "" : metadata.getMinid();

                RequestLabels data = result.getData();
                // The choice follows the argument, not the saved field. A more-request sent while
                // minId is still null or "" counts as blank, so its reply replaces the list
                // instead of appending.
                if(StringUtils.isBlank(minid)) {
                    view.showList(data);
                } else {
                    view.showListMore(data);
                }
            }
        });
    }

    @Override
    public void getListMore(String id) {
        getList(id, minId);
    }

    @Override
    public void start() {

    }
}
