// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (not served): base of the app's MWebChromeClient;
// a page's file input reaches onShowFileChooser (framework callback and parameter types).
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient {

    /** Return true and answer filePathCallback to pick files; the default refuses. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
