/*
 * Deletes an order or confirms its receipt. Each call carries a request number in the path and the
 * order id in the query, and returns a MeOrderItem.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.me.MeOrderItem;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderService {

    //删除订单
    @DELETE("shop/orders/{requestno}")
    Observable<Result<MeOrderItem>> deleteOrder(@Path("requestno") Long requestno,
                                            @Query("orderId") String orderId);

    //确认收货
    @POST("shop/orders/confirm/{requestno}")
    Observable<Result<MeOrderItem>> confirmOrder(@Path("requestno") Long requestno,
                                                 @Query("orderId") String orderId);
}
