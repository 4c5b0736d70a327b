/*
 * Loads one classify article list for a LettersContract view through the same categories request,
 * with highlight left null. Replies reach the view only while it is active, with data going to
 * showList and errors to showError. No paging cursor is kept, so each call pages only by the minId
 * the caller passes.
 */
package com.zalnelia.plant.ui.home.letters;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.facebook.common.internal.Preconditions;

public class LettersPresenter implements LettersContract.Presenter {

    private final LettersContract.View view ;

    public LettersPresenter(LettersContract.View homePageView) {
        // Registers itself on the view right away, so the view holds a presenter once this
        // constructor returns.
        view = Preconditions.checkNotNull(homePageView, "Letters cannot be null!");
        view.setPresenter(this);
    }

    @Override
    public void getList(String classifyId, String minId) {

        ApiHelper.wrap(Api.getInstance().getHomeService().categories(
                classifyId,
                null,
                null,
                minId,
                null), new ApiListenerAdapter<RequestClassify<ArticleDetail>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Past the active check, completion sends nothing to the view.
                if (!view.isActive()) {
                    return;
                }

            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                if (!view.isActive()) {
                    return;
                }
                view.showError(apiException.getMessage());
            }

            @Override
            public void onNext(Result<RequestClassify<ArticleDetail>> hot) {
                super.onNext(hot);

                if (!view.isActive()) {
                    return;
                }
                // The metadata is read but not stored, so no min id carries over to a later call.
                hot.getMetadata();
                RequestClassify<ArticleDetail> classify = hot.getData();
                // The whole RequestClassify is passed to the view, not just its list of posts.
                view.showList(classify);


            }
        });

    }
    @Override
    public void start() {

    }
}
