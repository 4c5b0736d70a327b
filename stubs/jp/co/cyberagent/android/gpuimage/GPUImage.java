// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (served, but a GL renderer that will not run under
// Robolectric): holds the picture and its filter, and applies the filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImage {

    public enum ScaleType {
        CENTER_INSIDE
    }

    /** Largest side of the picture a GPUImageView shows. */
    private static final int PREVIEW_MAX_SIDE = 1024;

    private final GPUImageView view;
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    GPUImage(GPUImageView view) {
        this.view = view;
    }

    void setImage(Bitmap bitmap) {
        image = bitmap;
        view.render();
    }

    void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        view.render();
    }

    /** The picture with the current filter applied, or null when there is no picture. */
    public Bitmap getBitmapWithFilterApplied() {
        return image == null ? null : filter.apply(image);
    }

    public void deleteImage() {
        image = null;
        view.render();
    }

    /** What the view shows: the filtered picture, scaled down for the screen. */
    Bitmap preview() {
        if (image == null) return null;
        Bitmap source = image;
        int side = Math.max(image.getWidth(), image.getHeight());
        if (side > PREVIEW_MAX_SIDE) {
            float scale = (float) PREVIEW_MAX_SIDE / side;
            source = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                    Math.max(1, Math.round(image.getHeight() * scale)), true);
        }
        return filter.apply(source);
    }
}
