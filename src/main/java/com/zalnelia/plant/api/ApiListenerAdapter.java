/*
 * Gives every ApiListener callback an empty body so a subclass overrides only the ones it needs,
 * such as onNext alone.
 */
package com.zalnelia.plant.api;

import com.zalnelia.plant.api.helper.Result;

public abstract class ApiListenerAdapter<T> implements ApiListener<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void onNext(Result<T> stringResult) {

    }
}
