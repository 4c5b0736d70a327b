/*
 * Loads a page of classified article details from the home service and passes it to the view. Each
 * response's metadata supplies a minId cursor, which is stored in the field. getListMore sends
 * that stored cursor back through getList to fetch the next page. Whether the result replaces the
 * list or is appended depends on the cursor the request was sent with.
 */
package com.zalnelia.plant.ui.find.letters;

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

public class LettersPresenter implements LettersContract.Presenter {

    private final LettersContract.View view;
    /**
     * Paging cursor taken from the last response's metadata, or "" when the metadata is missing.
     * It stays null until the first response arrives.
     */
    private String minId;

    public LettersPresenter(LettersContract.View letters) {
        view = Preconditions.checkNotNull(letters, "Letters cannot be null!");
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getList(String type, final String minId) {
        // The cursor is the only paging input here; a null or blank minId asks for the first page.
        ApiHelper.wrap(Api.getInstance().getHomeService().categories(type, null, minId, null), new ApiListenerAdapter<RequestClassify<ArticleDetail>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Each callback checks isActive so the view is not touched after it has gone away.
                if (view.isActive()) {
                    view.loadEnd();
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
            public void onNext(Result<RequestClassify<ArticleDetail>> result) {
                super.onNext(result);
                if (view.isActive()) {
                    Metadata metadata = result.getMetadata();
                    String minid = "";
                    if (null != metadata) {
                        minid = metadata.getMinid();
                    }

                    LettersPresenter.this.minId = minid;
                    RequestClassify<ArticleDetail> requestClassify = result.getData();
                    // Inside this anonymous class, minId is getList's final parameter (the cursor
                    // sent), not the field just updated. A request sent with a blank cursor
                    // replaces the whole list; a request with a non-blank cursor appends only the
                    // posts.
                    if (StringUtils.isBlank(minId)) {
                        view.showList(requestClassify);
                    } else {
                        view.showListMore(requestClassify.getPosts());
                    }
                }
            }
        });
    }

    /**
     * Before any response has arrived the field is null, so this call behaves like a first-page
     * load and ends in showList.
     */
    @Override
    public void getListMore(String type) {
        getList(type, minId);
    }
}
