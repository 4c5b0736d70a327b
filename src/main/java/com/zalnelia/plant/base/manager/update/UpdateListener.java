/*
 * Callbacks for the update check: onNext gets the server's update data, onError a failure, and
 * onCompleted the end of the request.
 */
package com.zalnelia.plant.base.manager.update;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.data.update.UpdateBean;

public interface UpdateListener {

    void onCompleted();

    void onError(ApiException e);

    void onNext(UpdateBean userBean);
}
