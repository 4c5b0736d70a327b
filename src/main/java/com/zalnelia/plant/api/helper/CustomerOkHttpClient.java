/*
 * Builds one shared OkHttpClient with a disk cache in the app cache directory and equal read and
 * connect timeouts. It adds three application interceptors that run in order: signing and identity
 * headers, offline cache control, and body logging in debuggable builds. getInstance and getClient
 * each create their object on the first call and keep it in a static field.
 */
package com.zalnelia.plant.api.helper;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.SignHelper;
import com.zalnelia.plant.data.login.User;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class CustomerOkHttpClient {
    /**
     * Static, so every CustomerOkHttpClient instance hands out the same client once one is built.
     */
    private static OkHttpClient client;
    private static CustomerOkHttpClient instance;

    protected OkHttpClient createClient() {
        // 1024 * 1024 * 10 = 10,485,760 bytes.
        Cache cache = new Cache(App.getInstance().getCacheDir(), 1024 * 1024 * 10); // 10M cache
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(7676, TimeUnit.MILLISECONDS);
        builder.connectTimeout(7676, TimeUnit.MILLISECONDS);
        // Added before the cache interceptor, so requests carry the signature headers whether or
        // not the network is up.
        builder.addInterceptor(createSignInterceptor());
        builder.addInterceptor(createCacheInterceptor());
        boolean debuggable = (App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The debuggable flag comes from the installed app's manifest, so builds without it log
        // nothing.
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
        builder.cache(cache);

        return builder.build();
    }

    protected Interceptor createSignInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The signature is taken from the request as it arrived, before the headers below
                // are added, and it covers only the parameter values.
                String sign = SignHelper.createSign(request);

                User user = App.getInstance().getUser_2();
                // With no logged-in user, the Authorization header is sent as an empty string.
                String userId = user != null ? user.getUserId() : "";

                // addHeader keeps any Content-Type already on the request, whereas each header()
                // call replaces an existing value of the same name.
                request = request.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .header("Sign", sign)
                        .header("Authorization", userId)
                        .header("UDID", App.getDeviceId_2())
                        .header("mobileModel", Build.MODEL)
                        .header("os", App.getOS())
                        .header("osVersion", Build.VERSION.RELEASE)
                        .header("appVersion", App.getAppVersionCode() + "")
                        .method(request.method(), request.body())
                        .build();

                return chain.proceed(request);
            }
        };
    }

    protected Interceptor createCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, the request is forced to the cache, so OkHttp answers from a stored
                // response or with a 504 if none is stored, which HttpResultFunc then maps to the
                // not-network message.
                if (!App.isNetworkAvailable()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                // Network state is checked again after the call instead of reusing the earlier
                // result, since it can change while the request runs.
                if (App.isNetworkAvailable()) {
                    int maxAge = 0;
                    // 有网络时 设置缓存超时时间0个小时
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")// 清除头信息
                            .build();
                }else {
                    // 无网络时，设置超时为1周
                    int maxStale = 60 * 60 * 24 * 7;
                    // The maxStale value is 60 * 60 * 24 * 7 = 604,800 seconds.
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };
    }

    public static CustomerOkHttpClient getInstance() {
        if (instance == null)
            instance = new CustomerOkHttpClient();
        return instance;
    }

    public OkHttpClient getClient() {
        // createClient is protected so a subclass can supply its own configuration, but only the
        // first getClient call on any instance builds the stored client.
        if (client == null)
            client = createClient();
        return client;
    }
}
