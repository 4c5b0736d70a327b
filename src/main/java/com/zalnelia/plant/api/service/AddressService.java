/*
 * Declares the address-book endpoints as Retrofit request Observables. They list all addresses,
 * fetch one, create, edit, delete, or mark one as the default. Each returns a Result wrapping the
 * payload or a status.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.shopping.ShoppingAddress;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface AddressService {
    @GET("user/addresses")
    Observable<Result<List<ShoppingAddress>>> loadAddressData();

    @GET("user/address/{addressId}")
    Observable<Result<ShoppingAddress>> loadSpecificAddressData(@Path("addressId") String addressId);

    /**
     * Each map entry becomes a form field. Retrofit rejects a null key or value in a FieldMap, so
     * empty entries must be removed first. A null requestno also fails, because path values must
     * be non-null.
     */
    @FormUrlEncoded
    @POST("user/address/{requestno}")
    Observable<Result<ResetfulStatus>> addAddressData(@Path("requestno") Long requestno, @FieldMap HashMap<String, Object> map);

    @PUT("user/address/{addressId}/default")
    Observable<Result<ResetfulStatus>> defaultAddressData(@Path("addressId") String addressId);

    @DELETE("user/address/{addressId}")
    Observable<Result<ResetfulStatus>> deleteAddressData(@Path("addressId") String addressId);

    @FormUrlEncoded
    @PUT("user/address/{addressId}")
    Observable<Result<ResetfulStatus>> editAddressData(@Path("addressId") String addressId, @FieldMap HashMap<String, Object> map);

}
