/*
 * Loads a category's articles from the home service's categories endpoint and feeds them to the
 * view. One request method serves both refresh and paging, and its minId argument decides whether
 * the result replaces or extends the list. Each response stores the next cursor in a field that
 * getClassifyListMore sends back. Every callback first checks that the view is still active and
 * does nothing otherwise.
 */
package com.zalnelia.plant.ui.other.classifylist;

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

public class ClassifyListPresenter implements ClassifyListContract.Presenter {

    private final ClassifyListContract.View view;
    /**
     * Paging cursor taken from the last response's metadata; it is null before the first response.
     */
    private String minId ;

    public ClassifyListPresenter(ClassifyListContract.View view) {
        this.view = Preconditions.checkNotNull(view, "ClassifyList cannot be null!");
        // Registers with the view from the constructor, so building the presenter is enough to
        // connect both sides.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getClassifyList(String classifyId, final String minId) {
        // Only the category ID and the cursor are sent; the other query arguments stay null.
        ApiHelper.wrap(Api.getInstance().getHomeService()
                        .categories(classifyId, null, null, minId, null),
                        new ApiListenerAdapter<RequestClassify<ArticleDetail>>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                if (!view.isActive()) {
                                    return;
                                }
                                // loadEnd runs on completion, so the refresh spinner stops and the
                                // header's scroll flags follow the new item count.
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
                                // Missing metadata stores "" as the cursor. The next pull-up then
                                // counts as a first page and replaces the list.
                                ClassifyListPresenter.this.minId = metadata == null ? "" : metadata.getMinid();
                                RequestClassify<ArticleDetail> data = result.getData();
                                // Here minId is the method parameter, which shadows the field. A
                                // blank request cursor replaces the header and list, and any other
                                // cursor appends only the posts. For example, a refresh with null
                                // replaces the list and stores "123"; the following pull-up sends
                                // "123" and appends.
                                if(StringUtils.isBlank(minId)){
                                    view.showClassifyList(data);
                                }else{
                                    view.showClassifyListMore(data.getPosts());
                                }
                            }
                        });
    }

    @Override
    public void getClassifyListMore(String classifyId) {
        // Sends the stored cursor. Before any response it is null, so this call loads the first
        // page and replaces the list.
        getClassifyList(classifyId, minId);
    }
}
