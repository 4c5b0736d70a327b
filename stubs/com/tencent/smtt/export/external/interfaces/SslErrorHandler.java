// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.SslErrorHandler (not served): answers a
// certificate error; WebViewClient's default cancels the load.
package com.tencent.smtt.export.external.interfaces;

/**
 * Only cancel() here; the real X5 handler also has proceed() to load the page anyway.
 */
public interface SslErrorHandler {
    void cancel();
}
