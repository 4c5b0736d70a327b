/*
 * Fetches update information for a platform and version, and banner actions for a category.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.update.UpdateBean;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AppService {

    /**
     * version is a primitive int, so it is always sent, while a null os is left out of the query.
     */
    @GET("home/update")
    Observable<Result<UpdateBean>> updateApp(@Query("os") String os, @Query("version") int version);

    @GET("actions")
    Observable<Result<ArrayList<Banner>>> loadActons(@Query("category") String category);
}
