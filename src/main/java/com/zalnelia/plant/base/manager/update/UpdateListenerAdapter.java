/*
 * Gives no-op bodies for all three UpdateListener callbacks. Callers override only the ones they
 * need, as UpdateManager does with an anonymous subclass.
 */
package com.zalnelia.plant.base.manager.update;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.data.update.UpdateBean;

public abstract class UpdateListenerAdapter implements UpdateListener {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(ApiException e) {
    }

    @Override
    public void onNext(UpdateBean userBean) {
    }
}
