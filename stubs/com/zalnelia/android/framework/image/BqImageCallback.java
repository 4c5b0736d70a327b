// Stand-in for the image framework's com.zalnelia.android.framework.image.BqImageCallback (not served).
package com.zalnelia.android.framework.image;

import android.graphics.Bitmap;

public interface BqImageCallback {
    /** Called on a background thread once the picture is decoded. */
    void onBitmapLoaded(Bitmap bitmap);
}
