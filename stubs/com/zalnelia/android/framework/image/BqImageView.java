// Stand-in for the image framework's com.zalnelia.android.framework.image.BqImageView (not served): an ImageView
// that loads a file path / file:// URI, a res:///<id> URI, a resource id, or an http(s) URL (fetched in the background).
package com.zalnelia.android.framework.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

public class BqImageView extends ImageView {

    private static final String TAG = "BqImageView";
    private static final String RES_PREFIX = "res:///";

    private int suggestWidth;
    private int suggestHeight;
    private boolean circle;
    private int placeholderResId;
    /** Bumped by every load, so a late background result for an older load is dropped. */
    private int request;

    public BqImageView(Context context) {
        super(context);
    }

    public BqImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The size pictures are decoded at (sampled down to cover it). */
    public BqImageView suggestResize(int width, int height) {
        suggestWidth = width;
        suggestHeight = height;
        return this;
    }

    public void asCircle() {
        circle = true;
    }

    public void placeholder(int resId) {
        placeholderResId = resId;
        if (getDrawable() == null) {
            showPlaceholder();
        }
    }

    /** An http(s) URL, "res:///<id>", a file:// URI or a file path; blank shows the placeholder. */
    public void load(String uri) {
        if (uri == null || uri.trim().isEmpty()) {
            request++;
            showPlaceholder();
        } else if (uri.startsWith(RES_PREFIX)) {
            try {
                loadRes(Integer.parseInt(uri.substring(RES_PREFIX.length())));
            } catch (NumberFormatException e) {
                request++;
                showPlaceholder();
            }
        } else if (BqImage.isHttp(uri)) {
            loadUrl(uri);
        } else {
            loadFile(uri);
        }
    }

    public void loadFile(String path) {
        request++;
        Bitmap bitmap = null;
        if (path != null) {
            try {
                bitmap = BqImage.decode(path, targetWidth(), targetHeight());
            } catch (IOException e) {
                Log.w(TAG, "load failed: " + path, e);
            }
        }
        show(bitmap);
    }

    public void loadRes(int resId) {
        request++;
        try {
            Bitmap bitmap = circle ? BitmapFactory.decodeResource(getResources(), resId) : null;
            if (bitmap != null) {
                show(bitmap);
            } else {
                setImageResource(resId);
            }
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "no resource " + resId);
            showPlaceholder();
        }
    }

    private void loadUrl(final String url) {
        final int current = ++request;
        final int width = targetWidth();
        final int height = targetHeight();
        showPlaceholder();
        BqImage.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = BqImage.decode(url, width, height);
                } catch (IOException e) {
                    Log.w(TAG, "load failed: " + url, e);
                }
                final Bitmap result = bitmap;
                BqImage.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current == request) {
                            show(result);
                        }
                    }
                });
            }
        });
    }

    private int targetWidth() {
        return suggestWidth > 0 ? suggestWidth : BqImage.Constant.IMAGE_MAX_WIDTH;
    }

    private int targetHeight() {
        return suggestHeight > 0 ? suggestHeight : BqImage.Constant.IMAGE_MAX_HEIGHT;
    }

    private void show(Bitmap bitmap) {
        if (bitmap == null) {
            showPlaceholder();
        } else if (circle) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            drawable.setCircular(true);
            setImageDrawable(drawable);
        } else {
            setImageBitmap(bitmap);
        }
    }

    private void showPlaceholder() {
        if (placeholderResId != 0) {
            setImageResource(placeholderResId);
        } else {
            setImageDrawable(null);
        }
    }
}
