/*
 * Handles account access: password login, quick login through another channel, sending and
 * checking verification codes, setting a password and changing the bound mobile number. Every call
 * sends form fields and returns either the User or a status.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.login.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface LoginService {
    @FormUrlEncoded
    @POST("user/login")
    Observable<Result<User>> login(@Field("username") String username,
                                       @Field("password") String password,
                                       @Field("token") String token,
                                       @Field("invitation") String invitation);
    /**
     * Null fields are left out of the form body, so a caller can send any subset of these six.
     */
    @FormUrlEncoded
    @POST("user/fastLogin/")
    Observable<Result<User>> fastLogin(
            @Field("unionId") String unionId,
            @Field("channelType") String channelType,
            @Field("username") String username,
            @Field("password") String password,
            @Field("mobile") String mobile,
            @Field("token") String token
    );

    /**
     * type is a primitive int and is always sent, while requestno goes in the path.
     */
    @FormUrlEncoded
    @POST("user/token/send/{requestno}")
    Observable<Result<ResetfulStatus>> sendCode(@Path("requestno") long requestno,
                                                @Field("mobile") String mobile,
                                                @Field("type") int type);

    /**
     * The Java names differ from the wire names: phone is sent as mobile and code as token.
     */
    @FormUrlEncoded
    @POST("user/token/check")
    Observable<Result<ResetfulStatus>> checkToken(@Field("mobile") String phone,
                                                  @Field("type") int type,
                                                  @Field("token") String code);

    @FormUrlEncoded
    @PUT("user/password")
    Observable<Result<ResetfulStatus>> setPassword(@Field("mobile") String phone,
                                                   @Field("password") String password,
                                                   @Field("token") String code);

    /**
     * Sends both the old number with its code and the new number with its own code, as four form
     * fields.
     */
    @FormUrlEncoded
    @PUT("user/mobile")
    Observable<Result<ResetfulStatus>> mobile(@Field("mobile") String phone,
                                              @Field("token") String token,
                                              @Field("newMobile") String newPhone,
                                              @Field("newToken")  String newToken);

}
