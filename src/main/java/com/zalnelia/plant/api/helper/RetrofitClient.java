/*
 * Builds one static Retrofit instance on the first call, using the app's OkHttpClient. Service
 * methods return RxJava Observables, and bodies are converted with fastjson.
 */
package com.zalnelia.plant.api.helper;

import com.zalnelia.plant.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.covert.fastjson.FastJsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    private static void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://api.example/api/v2/"))
                .client(App.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null)
            initRetrofit();

        return retrofit;
    }
}
