/*
 * Loads pages of album articles for one tag from the find service and keeps a cursor between
 * calls. loadAlbumData remembers the tag and page size and sends the request. The min id in the
 * response metadata becomes the cursor that loadAlbumMore sends next. Every callback returns early
 * once the view is detached.
 */
package com.zalnelia.plant.ui.find.album;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.find.LabelAndArticleDetail;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

public class ChildAlbumPresenter implements ChildAlbumContract.Presenter {
    private final ChildAlbumContract.View view;
    private String tagId;
    /**
     * Cursor from the last successful response; null until the first response arrives.
     */
    private String minId;
    private int pageSize;

    public ChildAlbumPresenter(ChildAlbumContract.View view) {
        this.view = Preconditions.checkNotNull(view, "child album cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void loadAlbumMore() {
        loadAlbumData(tagId, minId, pageSize);
    }

    @Override
    public void loadAlbumData(String tagId, final String minId, final int pageSize) {
        this.tagId = tagId;
        this.pageSize = pageSize;
        ApiHelper.wrap(Api.getInstance().getFindService().plantAlbum(tagId, null, minId, pageSize),
                new ApiListenerAdapter<LabelAndArticleDetail>() {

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
                        view.loadError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<LabelAndArticleDetail> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        // The field is set from the response, but the minId tested below is the
                        // request's parameter: a request with a blank min id replaces the list,
                        // and one with a cursor appends.
                        ChildAlbumPresenter.this.minId = result.getMetadata().getMinid();
                        // Example: a pull-down sends null and calls showAlbum; the next pull-up
                        // sends the returned min id and calls showAlbumMore.
                        if (StringUtils.isBlank(minId)) {
                            view.showAlbum(result.getData().getPosts());
                        } else {
                            view.showAlbumMore(result.getData().getPosts());
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
