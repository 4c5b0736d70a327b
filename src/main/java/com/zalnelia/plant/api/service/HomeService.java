/*
 * Loads home screen feeds: hot posts, posts from followed users, posts under a tag, promoted users
 * and posts in a category. The feed calls take the maxid, minid and limit paging trio, and null
 * values are left out of the query.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.zalnelia.plant.data.home.PromotionsUser;
import com.zalnelia.plant.data.home.RequestLabels;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeService {

    @GET("plant/hotData")
    Observable<Result<List<ArticleDetail>>> loadHotData(@Query("maxid") String maxId,
                                                       @Query("minid") String minId,
                                                       @Query("limit") Integer limit);

    @GET("plant/following")
    Observable<Result<List<ArticleDetail>>> loadFollowersData(@Query("maxid") String maxId,
                                                          @Query("minid") String minId,
                                                          @Query("limit") Integer limit);
    /**
     * The tag id goes in the path and must be non-null, because Retrofit throws on a null path
     * value.
     */
    @GET("plant/tags/{id}")
    Observable<Result<RequestLabels>> tags(@Path("id") String tagId,
                                           @Query("maxid") String maxId,
                                           @Query("minid") String minId,
                                           @Query("limit") Integer limit);

    @GET("user/promotions")
    Observable<Result<List<PromotionsUser>>> loadPromotionsData(@Query("limit") Integer limit);

    /**
     * The full generic type RequestClassify<ArticleDetail> reaches the converter, so the items
     * inside the wrapper are parsed as ArticleDetail. A null highlight is omitted from the query.
     */
    @GET("plant/categories/{id}")
    Observable<Result<RequestClassify<ArticleDetail>>> categories(@Path("id") String id,
                                                                  @Query("highlight") Integer highlight,
                                                                  @Query("maxid") String maxId,
                                                                  @Query("minid") String minId,
                                                                  @Query("limit") Integer limit);


}
