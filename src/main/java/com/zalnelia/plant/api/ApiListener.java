/*
 * Callbacks that ApiHelper invokes on the main thread, where onCompleted also follows onError.
 */
package com.zalnelia.plant.api;

import com.zalnelia.plant.api.helper.Result;

public interface ApiListener<T> {
    void onCompleted();
    void onError(ApiException e);
    void onNext(Result<T> data);
}
