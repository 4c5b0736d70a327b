/*
 * Covers the signed-in user's pages: profile reads and edits, avatar and background uploads,
 * followers, followees, diaries, albums, favorites, invoices, coupons, notifications, alert counts
 * and message switches. Most list calls take a user id in the path plus the maxid, minid and limit
 * trio, each omitted when null. Several methods share one endpoint and differ only in parameters
 * or declared response type. The method chosen therefore decides how the reply is parsed.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.login.AlertsEntity;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.me.MeAlbum;
import com.zalnelia.plant.data.me.MeCouponItem;
import com.zalnelia.plant.data.me.MeInvoiceItem;
import com.zalnelia.plant.data.me.MeMessageItem;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MeService {
    @GET("user/{uid}")
    Observable<Result<User>> loadUserData(@Path("uid") String uid);

    /**
     * There is no form encoding here, so every map entry goes into the URL query string. Retrofit
     * throws if the map holds a null key or value.
     */
    @PUT("user/{uid}")
    Observable<Result<ResetfulStatus>> editUserData(@Path("uid") String uid, @QueryMap HashMap<String, Object> map);

    /**
     * Hits the same endpoint as getAlertsCount below, with the same parameters and response type.
     */
    @GET("user/{uid}/alerts")
    Observable<Result<AlertsEntity>> loadAlerts(@Path("uid") String uid,
                                                @Query("categories") String categories);

    @GET("user/{uid}/followees")
    Observable<Result<List<User>>> loadFolloweesData(@Path("uid") String uid,
                                                       @Query("maxid") String maxid,
                                                       @Query("minid") String minid,
                                                       @Query("limit") Integer limit);

    @GET("user/{uid}/followers")
    Observable<Result<List<User>>> loadFollowersData(@Path("uid") String uid,
                                                       @Query("maxid") String maxid,
                                                       @Query("minid") String minid,
                                                       @Query("limit") Integer limit);

    @GET("user/{uid}/diaries")
    Observable<Result<List<ArticleDetail>>> loadDiarysData(@Path("uid") String uid,
                                                           @Query("maxid") String maxid,
                                                           @Query("minid") String minid,
                                                           @Query("limit") Integer limit);

    @GET("user/{uid}/albums")
    Observable<Result<MeAlbum>> loadAlbumsData(@Path("uid") String uid,
                                               @Query("maxid") String maxid,
                                               @Query("minid") String minid,
                                               @Query("limit") Integer limit);

    /**
     * The part name closes its own quote and appends a filename attribute. The Content-Disposition
     * header then carries name backgroundImage with filename backgroundImage.png, so the body
     * arrives as a file upload rather than a plain field.
     */
    @Multipart
    @PUT("user/{uid}")
    Observable<Result<ResetfulStatus>> editBgData(@Path("uid") String uid,
                                                  @Part("backgroundImage\"; filename=\"backgroundImage.png\" ") RequestBody file);

    /**
     * Overloads editUserData with a multipart body. Profile values still travel in the query
     * string from the map, while the avatar goes in the body using the same filename trick as
     * editBgData.
     */
    @Multipart
    @PUT("user/{uid}")
    Observable<Result<ResetfulStatus>> editUserData(@Path("uid") String uid,@QueryMap HashMap<String, Object> params, @Part("avatar\"; filename=\"avatar.png\" ") RequestBody file);

    /**
     * read is a nullable Integer, so passing null drops the read filter instead of sending a
     * default.
     */
    @GET("notifications")
    Observable<Result<List<MeMessageItem>>> loadMessagesData(@Query("notifyTypes") String notifyTypes,
                                                             @Query("read") Integer read,
                                                             @Query("maxid") String maxid,
                                                             @Query("minid") String minid,
                                                             @Query("limit") Integer limit);
    /**
     * This method and loadCollectShopItemData call the same favorites endpoint. Here the reply is
     * parsed as ArticleDetail items and below as ShoppingItem items, so the method picked fixes
     * the item class whatever type value is sent.
     */
    @GET("user/{uid}/favorites")
    Observable<Result<List<ArticleDetail>>> loadCollectUploadData(@Path("uid") String uid,
                                                                  @Query("type") String type,
                                                                  @Query("category") String category,
                                                                  @Query("maxid") String maxid,
                                                                  @Query("minid") String minid,
                                                                  @Query("limit") Integer limit);

    @GET("user/{uid}/favorites")
    Observable<Result<List<ShoppingItem>>> loadCollectShopItemData(@Path("uid") String uid,
                                                                   @Query("type") String type,
                                                                   @Query("category") String category,
                                                                   @Query("maxid") String maxid,
                                                                   @Query("minid") String minid,
                                                                   @Query("limit") Integer limit);
    @GET("user/{id}/invoices")
    Observable<Result<List<MeInvoiceItem>>> loadInvoiceData(@Path("id") String id,
                                                            @Query("maxid") String maxid,
                                                            @Query("minid") String minid,
                                                            @Query("limit") Integer limit);
    /**
     * couponCode, items and status are optional filters, and any null one is left out of the
     * query.
     */
    @GET("user/{uid}/coupons")
    Observable<Result<List<MeCouponItem>>> loadCouponsData(@Path("uid") String uid,
                                                            @Query("couponCode") String couponCode,
                                                            @Query("items") String items,
                                                            @Query("status") Integer status,
                                                            @Query("maxid") String maxid,
                                                            @Query("minid") String minid,
                                                            @Query("limit") Integer limit);

    //开通发票
    @FormUrlEncoded
    @POST("shop/invoices/{requestno}")
    Observable<Result<MeInvoiceItem>> sendInvoiceData(@Path("requestno")Long requestno,
                                                      @Field("orderIds") String orderIds,
                                                      @Field("billTo")String billTo,
                                                      @Field("addressId")String addressId);

    @GET("user/{uid}/alerts")
    Observable<Result<AlertsEntity>> getAlertsCount(@Path("uid") String uid,
                                               @Query("categories") String categories);

    /**
     * categories travels in the query string rather than in a form body.
     */
    @POST("user/{uid}/lastAlerts")
    Observable<Result<ResetfulStatus>> lastAlerts(@Path("uid") String uid,
                                               @Query("categories") String categories);

    /**
     * readMessage below uses the same endpoint and differs only by adding notifyId to the query.
     */
    @POST("notifications/read")
    Observable<Result<ResetfulStatus>> readAllMessage(
            @Query("notifyTypes") String categories);

    /**
     * status is a primitive int and is always sent, next to the type value that the Java parameter
     * calls categories.
     */
    @PUT("user/message")
    Observable<Result<ResetfulStatus>> setMessageSwitch
            (@Query("type") String categories,@Query("status") int status);

    @POST("notifications/read")
    Observable<Result<ResetfulStatus>> readMessage(
            @Query("notifyTypes") String categories,@Query("notifyId") String notifyId);


}
