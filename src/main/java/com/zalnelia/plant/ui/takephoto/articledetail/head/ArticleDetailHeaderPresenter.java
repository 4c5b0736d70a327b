/*
 * Loads article detail for the header view over the network and hands the outcome back, dropping
 * results once the view reports it is inactive.
 */
package com.zalnelia.plant.ui.takephoto.articledetail.head;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.facebook.common.internal.Preconditions;

public class ArticleDetailHeaderPresenter implements ArticleDetailHeaderContract.Presenter {

    private final ArticleDetailHeaderContract.View view;

    public ArticleDetailHeaderPresenter(
            ArticleDetailHeaderContract.View view) {
        // Registers itself on the view during construction, so creating the presenter is enough to
        // wire both sides.
        this.view = Preconditions.checkNotNull(view, "FindHeaderView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void getDetail(String contentId) {
        // Both callbacks run the adapter's default handling first, then return early if the view
        // was torn down. Errors go to showError, and a success passes the result data, which may
        // be null, to detailSuccess.
        ApiListenerAdapter<ArticleDetail> apiSubscriber = new ApiListenerAdapter<ArticleDetail>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<ArticleDetail> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                view.detailSuccess(result.getData());
            }
        };

        ApiHelper.wrap(Api.getInstance().getArticleService().contentDetail(contentId), apiSubscriber);
    }


    @Override
    public void start() {
    }
}
