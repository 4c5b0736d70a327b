package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.data.shopping.ShoppingCartDetails;
import com.zalnelia.plant.data.shopping.ShoppingCartEdit;
import com.zalnelia.plant.data.shopping.ShoppingClassify;
import com.zalnelia.plant.data.shopping.ShoppingClassifyList;
import com.zalnelia.plant.data.shopping.ShoppingCommodityDetails;
import com.zalnelia.plant.data.shopping.ShoppingData;
import com.zalnelia.plant.data.shopping.ShoppingProvince;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderDetails;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderPay;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderPrepare;
import com.zalnelia.plant.data.shopping.order.ShoppingOrderProduce;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopService {

    /**
     * 加载购物首页的 Banner
     *
     * @param maxid
     * @param minid
     * @param limit
     * @return <E>List<Banner>
     */
    @GET("shop/collections")
    Observable<Result<List<Banner>>> collections(@Query("maxid") String maxid, @Query("minid") String minid, @Query("limit") Integer limit);

    /**
     * 加载分类页的分类数据
     *
     * @return <E>List<ShoppingClassify>
     */
    @GET("shop/categories")
    Observable<Result<List<ShoppingClassify>>> loadCategoriesData();

    /**
     * 购物的促销
     *
     * @param tag    商品属性
     * @param maxid
     * @param minid
     * @param limit
     * @return <E>List<ShoppingData>
     */
    @GET("shop/promotions")
    Observable<Result<List<ShoppingData>>> loadPromotionsData(@Query("tag") String tag, @Query("maxid") String maxid, @Query("minid") String minid, @Query("limit") Integer limit);

    /**
     * 加载分类列表数据
     *
     * @param category [category=categoryId]
     * @param ids      [ids=id1,id2]
     * @param maxid
     * @param minid
     * @param limit
     * @return <E>ShoppingClassifyList
     */
    @GET("shop/items")
    Observable<Result<ShoppingClassifyList>> loadClassifyData(@Query("category") String category, @Query("ids") String ids, @Query("maxid") String maxid,
                                                              @Query("minid") String minid, @Query("limit") Integer limit);

    /**
     * 加载商品详情
     *
     * @param id
     * @return <E>ShoppingCommodityDetails
     */
    @GET("shop/items/{id}")
    Observable<Result<ShoppingCommodityDetails>> loadDetailsData(@Path("id") String id);

    /**
     * 获取购物车数据
     *
     * @param UDID id
     * @return <E>ShoppingCartDetails
     */
    @GET("shop/cart")
    Observable<Result<ShoppingCartDetails>> loadCartDetailsData(@Query("UDID") String UDID);

    /**
     * 编辑购物车数据
     *
     * @param UDID  id
     * @param items id
     * @return <E>List<ShoppingItem>
     */
    @FormUrlEncoded
    @PUT("shop/cart")
    Observable<Result<List<ShoppingItem>>> loadEditData(@Field("UDID") String UDID, @Field("items") String items);

    /**
     * 添加购物车
     *
     * @param requestno request_no
     * @param UDID      设备唯一标示
     * @param itemId    物品编号
     * @param number    添加数量
     * @return <E>ShoppingCartEdit 购物车相关信息
     */
    @FormUrlEncoded
    @POST("shop/cart/{requestno}")
    Observable<Result<ShoppingCartEdit>> loadAddCartData(@Path("requestno") Long requestno, @Field("UDID") String UDID, @Field("itemId") String itemId, @Field("number") Integer number);

    /**
     * 获取订单
     *
     * @param status  0->不限，1->待付款，2->待发货，3->已发货，4->待用户评论，5->已完成
     * @param invoice 默认 0
     * @param maxid   String
     * @param minid   String
     * @param limit   Integer
     * @return <E>List<MeOrderItem>
     */
    @GET("shop/orders")
    Observable<Result<List<MeOrderItem>>> loadOrderData(@Query("status") Integer status, @Query("invoice") Integer invoice, @Query("maxid") String maxid,
                                                        @Query("minid") String minid, @Query("limit") Integer limit);

    /**
     * 获取订单详情
     *
     * @param orderId
     * @return <E>ShoppingOrderDetails
     */
    @GET("shop/orders/{id}")
    Observable<Result<ShoppingOrderDetails>> loadOrderDetailsData(@Path("id") String orderId);

    /**
     * 加载城市列表
     *
     * @return <E>List<ShoppingProvince>
     */
    @GET("shop/cities")
    Observable<Result<List<ShoppingProvince>>> loadCityData();

    /**
     * 根据 ids 获取资源信息，包含图片等
     *
     * @param id
     * @return <E>ImageBean
     */
    @GET("resources/{id}")
    Observable<Result<ImageBean>> loadImageUrlData(@Path("id") String id);

    /**
     * 商品确认订单的相关数据
     *
     * @param paramsMap
     * @return <E>ShoppingOrderPrepare 确认订单的相关数据
     */
    @FormUrlEncoded
    @POST("shop/orders/prepare")
    Observable<Result<ShoppingOrderPrepare>> loadPrepareOrderData(@FieldMap HashMap<String, Object> paramsMap);

    /**
     * 商品提交订单
     *
     * @param requestNo requestno
     * @param paramsMap
     * @return <E>ShoppingOrderProduce 订单相关数据
     */
    @FormUrlEncoded
    @POST("shop/orders/submit/{requestno}")
    Observable<Result<ShoppingOrderProduce>> loadSubmitOrderData(@Path("requestno") Long requestNo, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 商品订单相关支付信息
     *
     * @param requestNo requestno
     * @param orderId   订单Id
     * @param type      0->积分(暂无)，1->微信支付，2->支付宝，3->银联，4->云币（暂无）
     * @return <E>ShoppingOrderPay 支付信息
     */
    @FormUrlEncoded
    @POST("shop/orders/pay/{requestno}")
    Observable<Result<ShoppingOrderPay>> loadOrderPayData(@Path("requestno") Long requestNo, @Field("orderId") String orderId, @Field("type") String type);

}
