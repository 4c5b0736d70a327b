/*
 * Turns any error in the request chain into an Observable that fails with an ApiException. HTTP
 * errors keep their status and unknown hosts count as 502. JSON parse errors and other exceptions
 * carry their raw message outside release builds and get a fixed code in release builds. An
 * existing ApiException passes through unchanged.
 */
package com.zalnelia.plant.api.helper;

import com.alibaba.fastjson.JSONException;
import com.zalnelia.plant.BuildConfig;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.base.util.Logger;

import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        Logger.e(throwable, throwable.getMessage());
        ApiException apiException;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int code = httpException.code();
            // For example, a 404 response becomes ApiException(404) with the api_does_not_exist
            // text.
            apiException = new ApiException(code);
        } else if (throwable instanceof UnknownHostException) {
            // Using 502 shows the same api_not_network message as an offline failure.
            apiException = new ApiException(ApiException.ERROR_SERVER_502);
        } else if (throwable instanceof JSONException) {
            apiException = !"release".equals(BuildConfig.BUILD_TYPE) ?
                    new ApiException(throwable.getMessage())
                    : new ApiException(ApiException.UNKNOWN_DATA_FORMAT);
        } else if (throwable instanceof ApiException) {
            // This keeps status errors thrown by ResultFunc with their attached Result and
            // message.
            apiException = (ApiException) throwable;
        } else {
            apiException = !"release".equals(BuildConfig.BUILD_TYPE) ?
                    new ApiException(throwable.getMessage())
                    : new ApiException(ApiException.ERROR_NO_MESSAGE);
        }

        return Observable.error(apiException);
    }
}
