/*
 * Loads pages of ArticleDetail from the home service's followers endpoint and hands them to the
 * view. A blank id means the first page and replaces the list. A non-blank id appends, and the
 * minimum id from each response's metadata is kept as the cursor for the next request. A loading
 * flag drops calls made while a request is still outstanding.
 */
package com.zalnelia.plant.ui.home.attention;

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

/**
 * Listens to user actions from the UI ({@link HomeAttentionFragment}), retrieves the data and updates the
 * UI as required.
 */
public class HomeAttentionPresenter implements HomeAttentionContract.Presenter {

    /**
     * Set once in the constructor, which also registers this presenter with the view.
     */
    private final HomeAttentionContract.View view;

    private boolean loading;

    /**
     * Paging cursor from the latest response. It stays null until a response arrives, so
     * loadAttentionDataMore before that behaves like a first-page load.
     */
    private String minId;

    public HomeAttentionPresenter(HomeAttentionContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadAttentionData(final String id) {
        if (!loading) {
            loading = true;
            ApiHelper.wrap(Api.getInstance().getHomeService().loadFollowersData(null, id, null),
                    new ApiListenerAdapter<List<ArticleDetail>>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // On completion the view ends its refresh state and the loading flag
                            // is released; both steps happen only while the view is active.
                            if (view.isActive()) {
                                view.loadEnd();
                                loading = false;
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            if (view.isActive()) {
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(Result<List<ArticleDetail>> result) {
                            super.onNext(result);
                            if (view.isActive()) {
                                Metadata metadata = result.getMetadata();
                                // Missing metadata stores an empty id. A later
                                // loadAttentionDataMore then passes a blank id and replaces the
                                // list instead of appending.
                                minId = metadata == null ? "" : metadata.getMinid();

                                if (StringUtils.isBlank(id))
                                    view.showAttention(result.getData());
                                else
                                    view.showwAttentionMore(result.getData());
                            }
                        }
                    });
        }
    }

    @Override
    public void loadAttentionDataMore() {
        loadAttentionData(minId);
    }
}
