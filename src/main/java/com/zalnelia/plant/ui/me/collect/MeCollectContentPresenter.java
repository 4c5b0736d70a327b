/*
 * Loads the signed-in user's favourited uploaded content from the me service, sends each page to
 * the view, and removes favourites through the common service. The constructor registers itself
 * through view.setPresenter, so creating the presenter is enough to connect it to its view. Paging
 * works through minId: every page response overwrites it from the metadata, and
 * loadContentDataMore sends it back, so loadContentData should run before any load-more call.
 * Every callback checks view.isActive before touching the view, so a response that arrives after
 * the view has gone is dropped.
 */
package com.zalnelia.plant.ui.me.collect;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;

import java.util.List;

/**
 * fragment对应的Presenter,实现具体的逻辑
 * MeCollectContentPresenter,找出MeCollectContentFragment，MeCollectContentContract.java实现的细节类看这个
 */
public class MeCollectContentPresenter implements MeCollectContentContract.Presenter {

    private final MeCollectContentContract.View view;
    private User user;
    /**
     * Paging cursor copied from the last page's metadata. It is null until the first response
     * arrives and becomes "" when a response has no metadata.
     */
    private String minId;

    public MeCollectContentPresenter(MeCollectContentContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
        // The user is read once, here. A later change of user is not seen, and if this returns
        // null, every load call fails with a NullPointerException at user.getUid().
        user = App.getInstance().getUser_2();
    }

    @Override
    public void loadContentData() {
        // First page: the fifth argument is null here, while loadContentDataMore passes minId in
        // that position. That is the only difference between the two requests.
        ApiHelper.wrap(Api.getInstance().getMeService().
                loadCollectUploadData(user.getUid(), "UPLOAD", "FAVORITE", null, null, null),
                new ApiListenerAdapter<List<ArticleDetail>>() {
                    @Override
                    public void onCompleted() {
                        if (!view.isActive()) {
                            return;
                        }
                        // The progress indicator is hidden only in onCompleted, not in onError.
                        view.hideProgress();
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
                        Metadata metadata = result.getMetadata();
                        // The cursor is overwritten on each page, so a reload from the top also
                        // resets paging.
                        minId = metadata == null ? "" : metadata.getMinid();
                        List<ArticleDetail> data = result.getData();
                        // A first-page result goes to showContentData, while loadContentDataMore
                        // sends its result to showContentDataMore.
                        view.showContentData(data);
                    }
                });
    }

    @Override
    public void loadContentDataMore() {
        // Sends the cursor from the previous response. If no page has loaded yet, minId is still
        // null, and the request matches the first-page one.
        ApiHelper.wrap(Api.getInstance().getMeService().
                loadCollectUploadData(user.getUid(), "UPLOAD", "FAVORITE", null, minId, null),
                new ApiListenerAdapter<List<ArticleDetail>>() {
                    @Override
                    public void onCompleted() {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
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
                        Metadata metadata = result.getMetadata();
                        // If a response has no metadata, minId becomes "", and the next load-more
                        // call sends "".
                        minId = metadata == null ? "" : metadata.getMinid();
                        List<ArticleDetail> data = result.getData();
                        view.showContentDataMore(data);
                    }
                });

    }

    @Override
    public void deleteContentData(String id, String idList) {
        // id is the first selected id and idList is the comma-joined list. The third argument is
        // null here, while the goods presenter passes "SHOP_ITEM".
        ApiHelper.wrap(Api.getInstance().getCommonService().uncollect(id, idList, null),
                new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) {
                            return;
                        }
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        // Only status 0 counts as success. Any other status goes to
                        // showUncollectFail.
                        if (result.getStatus() == 0) {
                            view.showUncollectSuccess();
                        } else {
                            view.showUncollectFail();
                        }
                    }
                });

    }

    /**
     * Nothing happens on start. Loading begins only when the view calls loadContentData or
     * loadContentDataMore.
     */
    @Override
    public void start() {

    }


}
