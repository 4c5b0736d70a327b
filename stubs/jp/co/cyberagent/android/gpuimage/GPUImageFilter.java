// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageFilter (served, but GL-only): the plain filter, which
// leaves the picture as it is.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {

    Bitmap apply(Bitmap source) {
        return source;
    }
}
