/*
 * Hands out one shared instance of each Retrofit service interface, all built from the Retrofit
 * object that RetrofitClient.getRetrofit returns. Callers go through getInstance and then a
 * getter. Each getter creates its proxy on first use and keeps it in the matching field, so later
 * calls reuse the same object.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.RetrofitClient;

/**
 * the api for retrofit
 */
public class Api {
    /**
     * Each of these fields stays null until its getter first runs, and nothing here ever clears it
     * again.
     */
    private ArticleService articleService;
    private LoginService loginService;
    private HomeService homeService;
    private CategoryService categoryService;
    private ShopService shopService;
    private FindService findService;
    private MeService meService;
    private AddressService addressService;
    private TakephotoService takephotoService;
    private CommonService commonService;
    private OrderService orderService;
    private AppService appService;
    private PayService payService;

    /**
     * The holder class is loaded only on the first call here, and the JVM runs its static
     * initializer once. Every caller therefore receives the same Api without explicit locking.
     */
    public static Api getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final Api instance = new Api();
    }

    /**
     * Private so that getInstance is the only way to obtain an Api.
     */
    private Api() {

    }

    /**
     * Every getter below follows the same pattern: check the cached field, build the proxy with
     * create on the first call, then return the cached value. A new service needs both a field and
     * this check to keep one proxy per interface.
     */
    public ArticleService getArticleService() {
        if (articleService == null) {
            articleService = RetrofitClient.getRetrofit().create(ArticleService.class);
        }

        return articleService;
    }


    public LoginService getLoginService() {
        if (loginService == null) {
            loginService = RetrofitClient.getRetrofit().create(LoginService.class);
        }

        return loginService;
    }

    public FindService getFindService() {
        if (findService == null) {
            findService = RetrofitClient.getRetrofit().create(FindService.class);
        }
        return findService;
    }

    public HomeService getHomeService() {
        if (homeService == null) {
            homeService = RetrofitClient.getRetrofit().create(HomeService.class);
        }

        return homeService;
    }

    public CategoryService getCategoryService() {
        if (categoryService == null) {
            categoryService = RetrofitClient.getRetrofit().create(CategoryService.class);
        }
        return categoryService;
    }

    public ShopService getShopService() {
        if (shopService == null) {
            shopService = RetrofitClient.getRetrofit().create(ShopService.class);
        }

        return shopService;
    }

    public MeService getMeService() {
        if (meService == null) {
            meService = RetrofitClient.getRetrofit().create(MeService.class);
        }

        return meService;
    }

    public AddressService getAddressService() {
        if (addressService == null) {
            addressService = RetrofitClient.getRetrofit().create(AddressService.class);
        }
        return addressService;
    }

    public OrderService getOrderService() {
        if (orderService == null) {
            orderService = RetrofitClient.getRetrofit().create(OrderService.class);
        }
        return orderService;
    }


    public TakephotoService getTakephotoService() {
        if (takephotoService == null) {
            takephotoService = RetrofitClient.getRetrofit().create(TakephotoService.class);
        }

        return takephotoService;
    }

    public CommonService getCommonService() {
        if (commonService == null) {
            commonService = RetrofitClient.getRetrofit().create(CommonService.class);
        }
        return commonService;
    }

    public AppService getAppService() {
        if (appService == null) {
            appService = RetrofitClient.getRetrofit().create(AppService.class);
        }
        return appService;
    }
    public PayService getPayService() {
        if (payService == null) {
            payService = RetrofitClient.getRetrofit().create(PayService.class);
        }
        return payService;
    }


}
