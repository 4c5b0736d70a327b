/*
 * Reads the discovery feeds: activities, hot topics, topics, tags, talents, search, plaza, the
 * daily plant by month, albums by tag, encyclopedia entries and hot tags. Most feeds page with the
 * same maxid, minid and limit trio. Retrofit omits each of these when it is null, so one method
 * serves the first page and later pages. Replies differ in shape: some are plain lists and others
 * are wrappers such as RequestSearch or LabelAndArticleDetail.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.find.FindHotTag;
import com.zalnelia.plant.data.find.FindTag;
import com.zalnelia.plant.data.find.LabelAndArticleDetail;
import com.zalnelia.plant.data.find.RequestDailyPlant;
import com.zalnelia.plant.data.find.RequestSearch;
import com.zalnelia.plant.data.login.User;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface FindService {
    @GET("plant/activities")
    Observable<Result<List<ArticleDetail>>> activityList(@Query("maxid") String maxid,
                                                         @Query("minid") String minid,
                                                         @Query("limit") Integer limit);

    @GET("plant/hotTopics")
    Observable<Result<List<Banner>>> hotTopics(@Query("maxid") String maxid,
                                               @Query("minid") String minid,
                                               @Query("limit") Integer limit);

    @GET("plant/topics")
    Observable<Result<List<ArticleDetail>>> topicList(@Query("maxid") String maxid,
                                                      @Query("minid") String minid,
                                                      @Query("limit") Integer limit);
    /**
     * A null userEnabled drops the parameter entirely rather than sending an empty value.
     */
    @GET("plant/tags")
    Observable<Result<List<FindTag>>> tags(@Query("userEnabled")Integer userEnabled);

    @GET("plant/talents")
    Observable<Result<List<User>>> talents();

    /**
     * The trailing slash is part of the path as written. The search type and keyword go in the
     * query next to the paging values, and Retrofit URL-encodes the keyword.
     */
    @GET("plant/search/")
    Observable<Result<RequestSearch>> search(@Query("type") String type,
                                             @Query("keyword") String keyword,
                                             @Query("maxid") String maxid,
                                             @Query("minid") String minid,
                                             @Query("limit") Integer limit);
    @GET("plant/plaza")
    Observable<Result<List<ArticleDetail>>> plaza(@Query("maxid") String maxid,
                                                  @Query("minid") String minid,
                                                  @Query("limit") Integer limit);
    /**
     * month is sent exactly as given, so any format the server expects must come from the caller.
     */
    @GET("plant/dailyPlant/")
    Observable<Result<RequestDailyPlant>> dailyPlant(@Query("month") String month);

    /**
     * Returns one wrapper object for a tag's album rather than a list, paged with the same trio.
     */
    @GET("plant/albums")
    Observable<Result<LabelAndArticleDetail>> plantAlbum(@Query("tagId") String tagId,
                                                         @Query("maxid") String maxid,
                                                         @Query("minid") String minid,
                                                         @Query("limit") Integer limit);
    @GET("plant/encyclopaedics")
    Observable<Result<List<ArticleDetail>>> encyclopaedics(@Query("maxid") String maxid,
                                                           @Query("minid") String minid,
                                                           @Query("limit") Integer limit);
    @GET("plant/hotTags")
    Observable<Result<List<FindHotTag>>> hotTags();


}
