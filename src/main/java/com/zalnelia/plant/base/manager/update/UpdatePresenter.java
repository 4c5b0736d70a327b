/*
 * Sends the update request for platform "ANDROID" and version 13500 through ApiHelper.wrap. Each
 * callback is passed on to the given listener, and the Result is unwrapped to its data in onNext.
 * A null listener is allowed; the callbacks are then simply not forwarded.
 */
package com.zalnelia.plant.base.manager.update;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.update.UpdateBean;

class UpdatePresenter {

    static void requestUpdate(final UpdateListener listener) {
        // 13500 has to stay in step with lastVersionCode in UpdateManager, which compares the
        // reply against the same number.
        ApiHelper.wrap(Api.getInstance().getAppService().updateApp("ANDROID", 13500),
                new ApiListenerAdapter<UpdateBean>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Result<UpdateBean> r) {
                        super.onNext(r);
                        if (listener != null) {
                            // getData() may be null. UpdateManager's onNext ignores a null bean.
                            listener.onNext(r.getData());
                        }
                    }
                });
    }
}
