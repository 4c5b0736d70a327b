/*
 * Pairs each sharing or login target with its ShareSDK name and server login channel. LOCAL,
 * REPORT and DELETE carry neither, so both getters return null for them, as they do for
 * WECHAT_TIMELINE and QQ_QZONE channels.
 */
package com.zalnelia.plant.base.enums;

/**
 * 分享/登录平台：code 为 ShareSDK 平台名，channelType 为发给服务器的第三方登录渠道
 */
public enum PlatformEnum {
    WECHAT("Wechat", "WECHAT"),
    WECHAT_TIMELINE("WechatMoments", null),
    QQ_TENCENT("QQ", "QQ"),
    QQ_QZONE("QZone", null),
    SINA("SinaWeibo", "WEIBO"),
    LOCAL(null, null),
    REPORT(null, null),
    DELETE(null, null);

    private final String code;
    private final String channelType;

    PlatformEnum(String code, String channelType) {
        this.code = code;
        this.channelType = channelType;
    }

    public String getCode() {
        return code;
    }

    public String getChannelType() {
        return channelType;
    }
}
