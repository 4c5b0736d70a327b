/*
 * Loads classify article lists for a LettersPageContract view and keeps the paging cursor between
 * calls. getList sends one categories request and routes the reply: a blank minId means a first
 * page for showList, and anything else means a further page for showListMore. Each reply stores
 * the metadata's min id in lastMinId, which getListMore passes as the next cursor. Every callback
 * first checks isActive, so a detached view gets no updates.
 */
package com.zalnelia.plant.ui.home.letters;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class LettersPagePresenter implements LettersPageContract.Presenter {

    private final LettersPageContract.View view ;
    /**
     * Starts as null, so a getListMore call before any reply sends a null cursor and is treated as
     * a first page.
     */
    private String lastMinId ; // 最后一次的最旧的id位置

    public LettersPagePresenter(LettersPageContract.View homePageView) {
        // Also registers itself on the view, so creating the presenter is enough to connect both
        // sides.
        view = Preconditions.checkNotNull(homePageView, "view cannot be null!");
        view.setPresenter(this);
    }

    @Override
    public void getList(String classifyId, Integer highlight, final String minId) {
        ApiHelper.wrap(Api.getInstance().getHomeService().categories(
                classifyId,
                highlight,
                null,
                minId,
                null), new ApiListenerAdapter<RequestClassify<ArticleDetail>>() {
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
                view.showError(apiException.getMessage());
            }

            @Override
            public void onNext(Result<RequestClassify<ArticleDetail>> hot) {
                super.onNext(hot);

                if (!view.isActive()) {
                    return;
                }

                Metadata metadata = hot.getMetadata();
                // Missing metadata stores an empty string, and because that is blank, a later
                // getListMore is then treated as a first page.
                lastMinId = metadata == null ? "" : metadata.getMinid();
                RequestClassify<ArticleDetail> classify = hot.getData();
                // Decided by the final minId of this request, not by lastMinId, which this reply
                // has just overwritten.
                if (StringUtils.isBlank(minId)) {
                    view.showList(classify.getPosts());
                } else {
                    view.showListMore(classify.getPosts());
                }

            }
        });
    }

    @Override
    public void getListMore(String classifyId ,Integer highlight) {
        getList(classifyId,highlight, lastMinId);
    }

    @Override
    public void start() {

    }
}
