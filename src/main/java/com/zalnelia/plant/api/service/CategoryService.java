/*
 * Loads the home data for one category, returned as a Category inside a Result.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.category.Category;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CategoryService {
    @GET("home")
    Observable<Result<Category>> loadData(@Query("category") String category);
}
