/*
 * Loads encyclopedia pages for the view using a cursor. Each response stores its metadata minid in
 * minId, and getEncyclopediaMore passes that value back as kid. A blank kid means a fresh load
 * that replaces the list, while any other kid appends. Every callback first checks view.isActive
 * and does nothing once the view is gone.
 */
package com.zalnelia.plant.ui.find.encyclopedia;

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

public class EncyclopediaPresenter implements EncyclopediaContract.Presenter {

    private final EncyclopediaContract.View view;

    /**
     * Cursor from the last response's metadata, replaced on every active response and set to an
     * empty string when metadata is absent; it stays null until the first response arrives.
     */
    private String minId;

    public EncyclopediaPresenter(EncyclopediaContract.View view) {
        this.view = Preconditions.checkNotNull(view, "Encyclopedia cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getEncyclopedia(final String kid) {
        ApiHelper.wrap(
                Api.getInstance().getFindService().encyclopaedics(null, kid, null),
                new ApiListenerAdapter<List<ArticleDetail>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) return;
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<ArticleDetail>> result) {
                        super.onNext(result);
                        // The early return also skips updating minId, so responses received while
                        // inactive leave the cursor unchanged.
                        if (!view.isActive()) return;

                        Metadata metadata = result.getMetadata();
                        minId = (metadata == null) ? "" : metadata.getMinid();

                        List<ArticleDetail> data = result.getData();
                        // No cursor requested means a fresh load; otherwise append the next page
                        if (StringUtils.isBlank(kid)) {
                            view.showEncyclopedia(data);
                        } else {
                            view.showEncyclopediaMore(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!view.isActive()) return;
                        // loadEnd is left to completion, so the empty view and refresh indicator
                        // are updated once per request rather than per data callback.
                        view.loadEnd();
                    }
                });
    }

    @Override
    public void getEncyclopediaMore() {
        getEncyclopedia(minId);
    }
}
