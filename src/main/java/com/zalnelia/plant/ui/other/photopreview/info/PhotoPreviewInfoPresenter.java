/*
 * Backs the photo preview screen by fetching one article for the view and by reporting page hit
 * counts, both through ApiHelper.wrap with listener callbacks. The constructor hands itself to the
 * view, so creating it is what gives the view its presenter.
 */
package com.zalnelia.plant.ui.other.photopreview.info;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.facebook.common.internal.Preconditions;

import java.util.List;

class PhotoPreviewInfoPresenter implements PhotoPreviewInfoContract.Presenter {

    private final PhotoPreviewInfoContract.View view;

    PhotoPreviewInfoPresenter(PhotoPreviewInfoContract.View view) {
        // Throws with this message when the view is null.
        this.view = Preconditions.checkNotNull(view, "PhotoPreviewInfo cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void loadDetail(String articleId) {
        // Progress is shown before the request; each callback then returns early if the view has
        // detached, so no UI is touched after that.
        view.showProgress();
        ApiHelper.wrap(Api.getInstance().getArticleService().contentDetail(articleId),
                new ApiListenerAdapter<ArticleDetail>() {

                    @Override
                    public void onNext(Result<ArticleDetail> response) {
                        super.onNext(response);
                        if (!view.isActive()) return;

                        view.detailSuccess(response.getData());
                    }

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

                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void updateBrowse(String ids, String browseCounts) {
        // The empty listener keeps only the adapter's default handling, and the returned statuses
        // are not read.
        ApiHelper.wrap(Api.getInstance().getArticleService().updateDetail(ids, browseCounts),
                new ApiListenerAdapter<List<ResetfulStatus>>() {
                });
    }

    /**
     * Called from the fragment's onResume and does nothing.
     */
    @Override
    public void start() {

    }
}
