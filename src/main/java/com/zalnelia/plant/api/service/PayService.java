/*
 * Confirms payment of one order, sending a request number in the path and the order id as a query
 * parameter.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PayService {
    //确认支付
    @POST("shop/orders/confirmPay/{requestno}")
    Observable<Result<ResetfulStatus>> confirmPay(@Path("requestno") Long requestno,
                                                  @Query("orderId") String orderId);

}
