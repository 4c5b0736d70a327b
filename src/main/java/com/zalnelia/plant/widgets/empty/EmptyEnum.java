/*
 * Lists the empty-state variants, each pairing an icon resource, a description string resource and
 * an integer code. The code is the value the EmptyBaseView XML attribute carries, and
 * getEnumByCode turns it back into a constant. EmptyBaseView reads the icon and description when
 * it renders.
 */
package com.zalnelia.plant.widgets.empty;

import com.zalnelia.plant.R;

/**
 * Codes do not follow declaration order (NOICON is 7, COLLECT is 0), and they are distinct across
 * all constants, so a lookup by code cannot be ambiguous. Several constants share an icon or
 * description resource, and NOICON uses 0 as its icon id.
 */
public enum EmptyEnum {
    /**
     * 空列表
     */
    NOICON(0, R.string.empty_not, 7),
    /**
     * 没有订单
     */
    ORDERS(R.mipmap.ic_empty_collect, R.string.empty_orders, 16),
    /**
     * 没有收藏
     */
    COLLECT(R.mipmap.ic_empty_collect, R.string.empty_collect, 0),
    /**
     * 商品馆没有相关商品
     */
    COMMODITY(R.mipmap.shopping_no_classify, R.string.empty_commodity, 1),
    /**
     * 暂无优惠劵
     */
    COUPON(R.mipmap.ic_empty_coupon, R.string.empty_coupon, 2),
    /**
     * 暂无粉丝
     */
    FOLLOWERS(R.mipmap.ic_empty_followers, R.string.empty_followers, 3),
    /**
     * 暂无评论
     */
    COMMENT(R.mipmap.ic_empty_msg, R.string.empty_msg, 4),
    /**
     * 网络异常
     */
    NETWORK(R.mipmap.ic_empty_network, R.string.empty_network, 5),
    /**
     * 没有搜索结果
     */
    SEARCH(R.mipmap.ic_empty_search, R.string.empty_search, 6),
    /**
     * 暂无收件地址
     */
    ADDRESS(R.mipmap.me_no_address, R.string.empty_address, 8),
    /**
     * 暂无消息
     */
    MESSAGE(R.mipmap.ic_empty_msg, R.string.empty_message, 9),
    /**
     * 购物车无商品
     */
    SHOPCART(R.mipmap.shopping_no_goods, R.string.shopping_mall_empty_cart, 17),
    /**
     * 暂无日记
     */
    DIARY(R.mipmap.me_no_diary, R.string.empty_upload, 18),
    /**
     * 暂无相册
     */
    ALBUM(R.mipmap.me_no_album, R.string.empty_upload, 19),
    /**
     * 自己还没有
     */
    OTHERHOME(R.mipmap.other_no_data, R.string.empty_upload, 20),
    /**
     * 商城没有相关商品
     */
    SHOPMALL(R.mipmap.ic_empty_collect, R.string.shopping_mall_empty_mall, 21);

    private int icon_id;

    private int des_id;

    /**
     * This is the value getEnumByCode matches and the value the layout XML attribute supplies.
     */
    private int code;

    EmptyEnum(int icon_id, int des_id, int code) {
        this.icon_id = icon_id;
        this.des_id = des_id;
        this.code = code;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public int getDes_id() {
        return des_id;
    }

    public void setDes_id(int des_id) {
        this.des_id = des_id;
    }

    public int getCode() {
        return code;
    }

    /**
     * Each constant is one shared instance, so changing a code here changes what getEnumByCode
     * returns for every caller.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 根据code找到需要的枚举
     */
    public static EmptyEnum getEnumByCode(int code) {
        // Scans all constants in order and returns the first match. An unknown code gives null;
        // for example, 12 returns null.
        for (EmptyEnum type : EmptyEnum.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EmptyEnum{");
        stringBuilder.append("icon_id=").append(icon_id).append(", des_id=")
                     .append(des_id).append(", code=").append(code).append('}');
        return stringBuilder.toString();
    }
}
