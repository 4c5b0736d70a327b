// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.WebResourceRequest (not served): passed to
// WebViewClient callbacks; the app reads nothing from it.
package com.tencent.smtt.export.external.interfaces;

/**
 * Empty here, while the real X5 WebResourceRequest gives the URL, method and headers.
 */
public interface WebResourceRequest {
}
