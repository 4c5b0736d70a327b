/*
 * Loads the url from its arguments into a WebView configured by MWebViewManager. It keeps the
 * chrome client returned by that setup so activity results can be passed on to it. The WebView is
 * destroyed in EDestroy.
 */
package com.zalnelia.plant.ui.other.html;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.manager.MWebViewManager;
import com.zalnelia.plant.base.util.MWebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class HtmlFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;

    private MWebChromeClient webChromeClient;

    /**
     * The url is stored in the arguments Bundle so it survives recreation of the fragment.
     */
    public static HtmlFragment newInstance(String url) {
        HtmlFragment htmlFragment = new HtmlFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HtmlActivity.KEY_URL, url);
        htmlFragment.setArguments(bundle);
        return htmlFragment;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        MWebViewManager.setWebViewSetting(webView.getSettings());
        // The returned client is kept so onActivityResult can forward results to it.
        webChromeClient = MWebViewManager.setWebViewClient(this, webView, null);
        webView.loadUrl(getArguments().getString(HtmlActivity.KEY_URL));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until EInit has run, so results that arrive before then are not forwarded.
        if (webChromeClient != null) {
            webChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void EDestroy() {
        super.EDestroy();
        // Destroyed after the base teardown; the WebView must not be used after this.
        webView.destroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.html_frag;
    }
}
