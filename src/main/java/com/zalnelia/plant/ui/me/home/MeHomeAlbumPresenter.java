/*
 * Fetches a user's album posts in pages of pageSize and sends them to the view, storing the
 * response cursor in minId. A blank cursor argument shows the result as a first page, and a
 * non-blank one appends it. loadAlbumDataMore only replays loadAlbumData with the stored cursor.
 */
package com.zalnelia.plant.ui.me.home;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.me.MeAlbum;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

class MeHomeAlbumPresenter implements MeHomeAlbumContract.Presenter {

    private final MeHomeAlbumContract.View view;
    private String minId;
    /**
     * Static and package-visible, so MeHomeAlbumFragment compares page lengths against the same
     * value that is sent in requests.
     */
    static int pageSize = 20;

    MeHomeAlbumPresenter(MeHomeAlbumContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void loadAlbumData(String uid,final String minid) {
        ApiHelper.wrap(Api.getInstance().getMeService()
                .loadAlbumsData(uid, null, minid, pageSize), new ApiListenerAdapter<MeAlbum>() {

            @Override
            public void onCompleted() {
                if (!view.isActive()) return;
                view.hideProgress();
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                if (!view.isActive()) return;
                view.showError(exception.getMessage());
            }

            @Override
            public void onNext(Result<MeAlbum> result) {
                super.onNext(result);
                if (!view.isActive()) return;
                Metadata metadata = result.getMetadata();
                minId = metadata == null ? "" : metadata.getMinid();
                // The choice depends on the argument minid, not the field. A first call with null
                // shows a fresh page, while a response without metadata leaves minId empty, so the
                // next "more" call replaces the list instead of appending.
                if (StringUtils.isBlank(minid)) {
                    view.showAlbumData(result.getData().getPosts());
                } else {
                    view.showAlbumDataMore(result.getData().getPosts());
                }
            }
        });
    }

    @Override
    public void loadAlbumDataMore(String uid) {
        loadAlbumData(uid,minId);
    }

    @Override
    public void start() {

    }

}
