/*
 * Runs Retrofit observables of Result on the io scheduler and passes each value through
 * ResultFunc, which turns non-zero statuses into ApiException. Values are delivered on the Android
 * main thread, and any failure is mapped through HttpResultFunc so that subscribers only receive
 * ApiException. The listener and subscriber overloads subscribe at once, while the bare overload
 * only sets schedulers and leaves subscribing to the caller.
 */
package com.zalnelia.plant.api;

import com.zalnelia.plant.api.helper.HttpResultFunc;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.helper.ResultFunc;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiHelper {
    /**
     * Returns the source observable as passed, not the chain built here, and this chain has
     * already been subscribed by the time the caller receives it.
     */
    public static <T> Observable<Result<T>> wrap(Observable<Result<T>> observable, final ApiListener listener) {

        Subscriber<Result> subscriber = new Subscriber<Result>() {
            @Override
            public void onCompleted() {
                if (listener != null)
                    listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // cast to ApiException
                if (listener != null) {
                    // The cast depends on HttpResultFunc converting every error to ApiException
                    // upstream; onCompleted follows so that listeners get one final callback after
                    // both success and failure.
                    listener.onError((ApiException) e);
                    listener.onCompleted();
                }
            }

            @Override
            public void onNext(Result stringResult) {
                if (listener != null)
                    listener.onNext(stringResult);
            }
        };

        observable.subscribeOn(Schedulers.io())  //请求数据的事件发生在io线程
                .map(new ResultFunc())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResultFunc())
                .subscribe(subscriber);

        return observable;
    }

    public static <T> Observable<Result<T>> wrap(Observable<Result<T>> observable, Subscriber<Result> subscriber) {

        observable.subscribeOn(Schedulers.io())  //请求数据的事件发生在io线程
                .map(new ResultFunc())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResultFunc())
                .subscribe(subscriber);

        return observable;
    }

    public static Observable wrap(Observable observable) {

        observable = observable.subscribeOn(Schedulers.io())  //请求数据的事件发生在io线程
                .unsubscribeOn(Schedulers.io());

        return observable;
    }

}
