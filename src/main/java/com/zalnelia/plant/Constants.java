package com.zalnelia.plant;

public class Constants {

    /**
     * Complete page addresses kept as constants.
     */
    public static class Html {
        // 用户服务协议
        public static final String USER_SERVICES_AGREEMENT = "http://www.example.com/html/user_services_agreement.html";
        // 应用分享页
        public static final String c = "http://www.example.com/html/app_share.html";
    }
}
