// Stand-in for Tencent X5's com.tencent.smtt.sdk.CookieManager (not served): hands on to the framework
// android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    private android.webkit.CookieManager cookies() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        cookies().setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        cookies().setAcceptThirdPartyCookies(webView.getFrameworkWebView(), accept);
    }

    public void setCookie(String url, String value) {
        cookies().setCookie(url, value);
    }

    public String getCookie(String url) {
        return cookies().getCookie(url);
    }
}
