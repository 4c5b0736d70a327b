/*
 * Loads follow lists page by page for a uid. Each of the four methods wraps a me-service call; on
 * a result it stores the metadata's minid as the cursor for the next page and passes the users to
 * the view, replacing the list for a first page or appending for a more call. Errors show the
 * exception message and completion hides progress, all skipped once the view is detached. One
 * cursor field serves both followees and followers, so a more call continues from whichever list
 * loaded last.
 */
package com.zalnelia.plant.ui.me.attention;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;

import java.util.List;

/**
 * 关注界面的Presenter
 */

public class MeAttentionPresenter implements MeAttentionContract.Presenter {

    private final MeAttentionContract.View view;
    /**
     * Paging cursor: null until the first response, and an empty string after a response without
     * metadata. A more call before any load therefore sends the same arguments as a first-page
     * call.
     */
    private String minId;

    public MeAttentionPresenter(MeAttentionContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadFolloweesData(String uId) {
        // The first-page call passes null where the more call passes minId; the other arguments
        // are the same in both.
        ApiHelper.wrap(Api.getInstance().getMeService().loadFolloweesData(uId, null,null,null),
                new ApiListenerAdapter<List<User>>() {

                    @Override
                    public void onCompleted() {
                        // Unlike onError and onNext here, this override does not call the super
                        // method first.
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(exception.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<User>> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        Metadata meta = result.getMetadata();
                        // A response without metadata sets the cursor to an empty string, which
                        // the next more call sends as is.
                        minId = meta == null ? "" : meta.getMinid();
                        List<User> items = result.getData();
                        // Replaces the list, so a pull-down drops any pages appended earlier.
                        view.showAttentionData(items);
                    }
                });
    }

    @Override
    public void loadFolloweesDataMore(String uId) {
        // Sends the cursor from the latest response, whether that came from a followees or a
        // followers load.
        ApiHelper.wrap(Api.getInstance().getMeService().loadFolloweesData(uId, null,minId,null),
                new ApiListenerAdapter<List<User>>() {

                    @Override
                    public void onCompleted() {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(exception.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<User>> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        Metadata meta = result.getMetadata();
                        // Each page overwrites the cursor, so repeated pull-ups move forward one
                        // page at a time.
                        minId = meta == null ? "" : meta.getMinid();
                        List<User> items = result.getData();
                        // Appends to the rows already shown instead of replacing them.
                        view.showAttentionDataMore(items);
                    }
                });
    }

    @Override
    public void loadFollowersData(String uId) {
        // Same flow as loadFolloweesData, against the followers call; its result also overwrites
        // the shared cursor.
        ApiHelper.wrap(Api.getInstance().getMeService().loadFollowersData(uId, null,null,null),
                new ApiListenerAdapter<List<User>>() {

                    @Override
                    public void onCompleted() {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(exception.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<User>> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        Metadata meta = result.getMetadata();
                        minId = meta == null ? "" : meta.getMinid();
                        List<User> items = result.getData();
                        // Replaces the list, as the followees first-page load does.
                        view.showAttentionData(items);
                    }
                });
    }

    @Override
    public void loadFollowersDataMore(String uId) {
        // Uses the shared cursor, so following a followees load it continues from that list's
        // cursor.
        ApiHelper.wrap(Api.getInstance().getMeService().loadFollowersData(uId, null,minId,null),
                new ApiListenerAdapter<List<User>>() {

                    @Override
                    public void onCompleted() {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(exception.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<User>> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        Metadata meta = result.getMetadata();
                        // Overwrites the shared cursor with this page's minid, or an empty string
                        // if metadata is missing.
                        minId = meta == null ? "" : meta.getMinid();
                        List<User> items = result.getData();
                        // Appends this page after the rows already shown.
                        view.showAttentionDataMore(items);
                    }
                });
    }
}
