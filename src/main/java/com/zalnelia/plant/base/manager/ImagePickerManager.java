/*
 * Opens the Matisse media picker from a fragment or an activity with one shared setup: all MIME
 * types, numbered selection, a camera entry that uses a file provider authority, a GIF size
 * filter, portrait orientation only and Glide thumbnails. The picked items come back in the
 * caller's onActivityResult under request code 23, so the caller must check that code.
 */
package com.zalnelia.plant.base.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.filter.GifSizeFilter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class ImagePickerManager {

    public static void pickPhoto(Fragment fragment) {
        pickPhoto(fragment, 9);//默认最多9张
    }

    public static void pickPhoto(Fragment fragment, int maxSelectable) {
        Matisse.from(fragment)
                .choose(MimeType.ofAll())
                .countable(true)
                .captureStrategy(new CaptureStrategy(true, "com.zalnelia.plant.fileproviderr"))
                .capture(true)
                .maxSelectable(maxSelectable)
                .showSingleMediaType(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(23);
    }

    public static void pickPhoto(Activity activity) {
        pickPhoto(activity, 9);//默认最多9张
    }

    /**
     * Keep this chain the same as the fragment version; the two differ only in what is passed to
     * Matisse.from.
     */
    public static void pickPhoto(Activity activity, int maxSelectable) {
        Matisse.from(activity)
                .choose(MimeType.ofAll())
                .countable(true)
                .captureStrategy(new CaptureStrategy(true, "com.zalnelia.plant.fileproviderr"))
                .capture(true)
                .maxSelectable(maxSelectable)
                .showSingleMediaType(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(23);
    }

}
