/*
 * Configures Tencent X5 web views and connects their page events to an optional progress listener.
 * setWebViewSetting applies a fixed set of options. setWebViewClient installs a client that uses
 * the view tag R.id.tag_web_view as an error flag for each load: it is cleared when a page starts,
 * set on an SSL or load error, and read when the page finishes. It also installs an
 * MWebChromeClient for the fragment and registers that client with the GrowingIO agent when the
 * agent accepts the class.
 */
package com.zalnelia.plant.base.manager;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.MWebChromeClient;
import com.growingio.android.sdk.agent.VdsAgent;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MWebViewManager {
    /**
     * Told when a page starts and when a load ends; error is true if a load error was seen or the
     * network is unavailable.
     */
    public interface OnProgressListener{
        void onPageStarted();
        void onPageFinished(boolean error);
    }

    public static void setWebViewSetting(WebSettings settings){
        settings.setDefaultTextEncodingName("UTF-8");
        // Below API 19, automatic image loading starts off and is turned back on in the client's
        // onPageFinished.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // 设置加载图片
            settings.setLoadsImagesAutomatically(false);
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // This overrides the NORMAL algorithm set above for old API levels, so every level ends up
        // with SINGLE_COLUMN.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setDisplayZoomControls(true);
        }
    }

    public static MWebChromeClient setWebViewClient(Fragment fragment, WebView webView, final OnProgressListener listener){
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Clears the error flag for the new load. onPageFinished unboxes this tag to a
                // boolean, so it must be set before a finish is reported.
                webView.setTag(R.id.tag_web_view,false);
                if(listener != null){
                    listener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Turns back on the image loading that setWebViewSetting turned off below API 19.
                if(!webView.getSettings().getLoadsImagesAutomatically()){
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                if(listener != null){
                    boolean result = (boolean) webView.getTag(R.id.tag_web_view);
                    // With no network the load is reported as failed, whatever the flag says.
                    listener.onPageFinished(!App.isNetworkAvailable() ? true: result);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // An SSL problem marks the current load as failed.
                webView.setTag(R.id.tag_web_view,true);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Any reported load error marks the current load as failed.
                webView.setTag(R.id.tag_web_view,true);
            }
        });
        MWebChromeClient client = new MWebChromeClient(fragment);
        webView.setWebChromeClient(client);
        // Registers the chrome client with the agent only when the agent recognises this WebView
        // class and method signature.
        if (VdsAgent.isRightClass("com/tencent/smtt/sdk/WebView", "setWebChromeClient",
                "(Lcom/tencent/smtt/sdk/WebChromeClient;)V", "com/tencent/smtt/sdk/WebView")) {
            VdsAgent.setWebChromeClient(webView, client);
        }
        return client;
    }
}
