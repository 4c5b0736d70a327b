/*
 * Loads the tag groups for the album screen and hands them to the view. The constructor registers
 * itself with the view through setPresenter, so creating it is enough to connect the two. loadTabs
 * requests the tags from the service and passes the result data to setLabels.
 */
package com.zalnelia.plant.ui.find.album;

import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class AlbumPresenter implements AlbumContract.Presenter {
    private final AlbumContract.View view;

    public AlbumPresenter(AlbumContract.View view) {
        this.view = Preconditions.checkNotNull(view, "album cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void loadTabs() {
        ApiHelper.wrap(Api.getInstance().getTakephotoService().tags(),
                new ApiListenerAdapter<List<Label>>() {
                    @Override
                    public void onNext(Result<List<Label>> result) {
                        super.onNext(result);
                        // The response may arrive after the fragment is detached; the data is then
                        // dropped.
                        if (!view.isActive()) {
                            return;
                        }
                        List<Label> labels = result.getData();
                        view.setLabels(labels);
                    }
                });
    }

    @Override
    public void start() {

    }
}
