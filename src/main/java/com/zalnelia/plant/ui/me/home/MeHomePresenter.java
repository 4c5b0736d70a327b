/*
 * Loads a user's profile for the home view and uploads a new background image for the logged-in
 * user, both through the Me service wrapped by ApiHelper. The constructor registers the presenter
 * with its view, so the view's presenter is set as soon as this object exists. Each callback
 * returns early once view.isActive() is false.
 */
package com.zalnelia.plant.ui.me.home;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;

import okhttp3.RequestBody;

public class MeHomePresenter implements MeHomeContract.Presenter {

    private final MeHomeContract.View view;

    public MeHomePresenter(MeHomeContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadUserData(String uid) {
        // Only onNext is overridden here, so errors and completion fall through to
        // ApiListenerAdapter's own handling, and no progress is shown or hidden for this load.
        ApiHelper.wrap(Api.getInstance().getMeService().loadUserData(uid),new ApiListenerAdapter<User>(){
            @Override
            public void onNext(Result<User> result) {
                super.onNext(result);
                if(!view.isActive()){
                    return;
                }
                User user = result.getData();
                view.showUserData(user);
            }
        });
    }

    @Override
    public void publish(RequestBody imageBody) {
        // The upload uses the logged-in user's uid, not the uid of the profile being displayed.
        String uid = App.getInstance().getUser_2().getUid();
        ApiHelper.wrap(Api.getInstance().getMeService().editBgData(uid,imageBody), new ApiListenerAdapter() {
            @Override
            public void onCompleted() {
                // This hides the progress dialog that the fragment opened before calling publish.
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
            }

            @Override
            public void onError(ApiException ex) {
                super.onError(ex);
                if (!view.isActive()) {
                    return;
                }
                view.showError(ex.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                // Only status 0 produces the success toast. Any other status shows nothing beyond
                // the dialog being hidden in onCompleted.
                switch (result.getStatus()) {
                    case 0:
                        view.showSuccess();
                        break;
                }
            }
        });
    }
}
