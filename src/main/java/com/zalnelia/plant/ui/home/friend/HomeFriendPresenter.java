/*
 * Loads promoted users for the friend list. The constructor registers this presenter with its
 * view. loadUserData requests the data through ApiHelper and sends it to the view on success, the
 * error message on failure and hideProgress on completion. Each callback runs the adapter's
 * default first, then returns early if the view is no longer active.
 */
package com.zalnelia.plant.ui.home.friend;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.home.PromotionsUser;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class HomeFriendPresenter implements HomeFriendContract.Presenter {

    private final HomeFriendContract.View view;

    public HomeFriendPresenter(HomeFriendContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void loadUserData() {
        // Calls loadPromotionsData with 20 and no offset, so each refresh replaces the list with
        // this single response.
        ApiHelper.wrap(Api.getInstance().getHomeService().loadPromotionsData(20), new ApiListenerAdapter<List<PromotionsUser>>(){
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                // The presenter calls hideProgress only here, so the refresh animation ends when
                // the request completes.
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
            public void onNext(Result<List<PromotionsUser>> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                // The list is passed as received; the adapter treats null as empty.
                List<PromotionsUser> data = result.getData();
                view.showUserData(data);
            }
        });

    }
}
