// Stand-in for Qiniu's com.qiniu.android.storage.UploadOptions (callers pass none).
package com.qiniu.android.storage;

public final class UploadOptions {
}
