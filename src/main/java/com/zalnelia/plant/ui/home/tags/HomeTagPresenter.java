/*
 * Loads a category's post list page by page for the home tag view and passes each page to it.
 * getList sends one request at a time, guarded by the loading flag. Each result stores the
 * response's min-id cursor in the field, and getListMore calls getList again with that stored
 * cursor. A blank requested cursor is treated as a first page and shown with showList; any other
 * cursor appends through showListMore. Every callback returns early once the view reports it is no
 * longer active.
 */
package com.zalnelia.plant.ui.home.tags;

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

public class HomeTagPresenter implements HomeTagContract.Presenter {

    private final HomeTagContract.View view;

    /**
     * Paging cursor taken from the last response's metadata; set to "" when the metadata is absent
     * and null until any response arrives.
     */
    private String minId;

    /**
     * Set before a request and cleared in onCompleted, so calls made while a request is in flight
     * are dropped.
     */
    private boolean loading;


    HomeTagPresenter(HomeTagContract.View view) {
        // Registers itself on the view so the view can call getList and getListMore.
        this.view = Preconditions.checkNotNull(view);

        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }


    @Override
    public void getList(String category, final String minId) {
        if (loading) {
            return;
        }

        loading = true;

        ApiHelper.wrap(Api.getInstance().getHomeService().categories(category, null, null, minId, null), new ApiListenerAdapter<RequestClassify<ArticleDetail>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                if (!view.isActive()) {
                    return;
                }

                loading = false;

                view.loadEnd();
            }


            @Override
            public void onError(ApiException e) {
                super.onError(e);

                if (!view.isActive()) {
                    return;
                }

                view.showError(e.getMessage());
            }


            @Override
            public void onNext(Result<RequestClassify<ArticleDetail>> result) {
                super.onNext(result);

                if (!view.isActive()) {
                    return;
                }

                Metadata metadata = result.getMetadata();
                // This assigns the field, not the parameter, so the next getListMore starts from
                // this value.
                HomeTagPresenter.this.minId = (metadata == null ? "" : metadata.getMinid());

                RequestClassify<ArticleDetail> data = result.getData();
                // Here minId is the final parameter, which shadows the field. The branch therefore
                // follows the cursor this request was made with: a blank one replaces the list and
                // any other one appends to it.
                if (StringUtils.isBlank(minId)) {
                    HomeTagPresenter.this.view.showList(data.getPosts());
                } else {
                    HomeTagPresenter.this.view.showListMore(data.getPosts());
                }
            }
        });
    }


    @Override
    public void getListMore(String category) {
        // Passes the cursor stored by the previous response unchanged; before any response it is
        // still null.
        getList(category, minId);
    }

}
