/*
 * Bridges the web page's file input to an Android picker. onShowFileChooser keeps the page's
 * callback and starts the picker through the fragment. The host must pass its onActivityResult
 * here, and that delivers the chosen files and clears the callback.
 */
package com.zalnelia.plant.base.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页选择文件：由 fragment 打开系统的文件选择，宿主把 onActivityResult 转给本类，选中的文件交回网页
 */
public class MWebChromeClient extends WebChromeClient {

    private static final int REQUEST_FILE_CHOOSER = 0x1001;

    private final Fragment fragment;
    private ValueCallback<Uri[]> filePathCallback;

    public MWebChromeClient(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        // A pending earlier request is answered with null first, so that page is not left waiting
        // forever.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        try {
            fragment.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            // With no app to pick files, the callback is dropped and false tells the WebView the
            // chooser was not shown.
            this.filePathCallback = null;
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no pending request, are ignored.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        // parseResult gives null when the user cancelled.
        filePathCallback.onReceiveValue(android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
