// Stand-in for Qiniu's com.qiniu.android.http.ResponseInfo: the upload's HTTP status (-1 when the request could not be made).
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }
}
