/*
 * Loads pages of topic articles from the find service and passes them to the view, keeping the
 * paging cursor between calls. getList sends a request with a given cursor. Its listener stores
 * the cursor returned in the response metadata, and getListMore reuses that stored cursor to ask
 * for the next page. Each callback does its view work only while the view reports itself active.
 */
package com.zalnelia.plant.ui.find.more;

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

public class TopicPresenter implements TopicContract.Presenter{
    private final TopicContract.View view;
    private String minId;

    public TopicPresenter(TopicContract.View view) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getList(String minId) {
        ApiHelper.wrap(Api.getInstance().getFindService().topicList(null, minId, null), new ApiListenerAdapter<List<ArticleDetail>>(){

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }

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
            public void onNext(Result<List<ArticleDetail>> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }

                final Metadata metadata = result.getMetadata();
                // A response without metadata stores an empty cursor in place of the previous one.
                TopicPresenter.this.minId = metadata == null ? "" : metadata.getMinid();

                // minId here is the getList parameter, which shadows the field just set. A blank
                // request cursor means a first page that replaces the list; any other cursor
                // appends the page through showListMore.
                if (StringUtils.isBlank(minId))
                    view.showList(result.getData());
                else
                    view.showListMore(result.getData());
            }
        });
    }

    @Override
    public void getListMore() {
        getList(minId);
    }
}
