/*
 * Holds shared social actions: following, sharing, reporting, favoriting, liking, sending feedback
 * and deleting comments. Each add and its matching remove use the same path with POST and DELETE.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.login.FollowEntity;

import java.util.HashMap;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonService {

    @POST("common/follow/{followee}")
    Observable<Result<FollowEntity>> followee(@Path("followee") String followee);

    @DELETE("common/follow/{followee}")
    Observable<Result<FollowEntity>> unfollowee(@Path("followee") String followee);

    /**
     * Sends the shared item plus the device model, OS and app versions as form fields, and null
     * values are omitted.
     */
    @FormUrlEncoded
    @POST("common/share")
    Observable<Result<ResetfulStatus>> share(
            @Field("sharedId") String sharedId,
            @Field("sharedType") String sharedType,
            @Field("os") String os,
            @Field("osVersion") String osVersion,
            @Field("appVersion") String appVersion,
            @Field("mobileModel") String mobileModel);
    @FormUrlEncoded
    @POST("common/report")
    Observable<Result<ResetfulStatus>> report(
            @Field("reportId") String reportId,
            @Field("reportType") String reportType,
            @Field("reason") String reason
    );

    @FormUrlEncoded
    @POST("common/favorite/{id}")
    Observable<Result<ResetfulStatus>> collect(@Path("id") String id, @Field("more") String more, @Field("type") String type);

    /**
     * Retrofit allows FormUrlEncoded only on methods with a body. This DELETE therefore passes
     * more and type as query parameters instead of the form fields that collect uses.
     */
    @DELETE("common/favorite/{id}")
    Observable<Result<ResetfulStatus>> uncollect(@Path("id") String id,@Query("more") String more, @Query("type") String type);

    /**
     * Each map entry becomes a form field, and Retrofit throws on a null key or value, as it does
     * on a null requestno.
     */
    @FormUrlEncoded
    @POST("common/feedback/{requestno}")
    Observable<Result<ResetfulStatus>> feedback(@Path("requestno")Long requestno, @FieldMap HashMap<String, Object> map);

    @DELETE("common/comment/{id}")
    Observable<Result<ResetfulStatus>> deleteComment(@Path("id") String id);

    @FormUrlEncoded
    @POST("common/like/{id}")
    Observable<Result<ResetfulStatus>> like(@Path("id") String id, @Field("more") String more, @Field("type") String type);

    /**
     * Same split as uncollect: like sends more and type as form fields, while unlike sends them as
     * query parameters.
     */
    @DELETE("common/like/{id}")
    Observable<Result<ResetfulStatus>> unlike(@Path("id") String id,@Query("more") String more, @Query("type") String type);

}
