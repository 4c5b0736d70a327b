/*
 * Starts uCrop for a fragment with a fixed setup and returns the result to that fragment. Each
 * crop writes a JPEG into the app's images/temp folder under a name from
 * FileUtils.getImgName("crop"). It keeps the source aspect ratio, limits the output width to 960
 * pixels with no height limit, and colors the toolbar, status bar and widgets with the theme
 * color.
 */
package com.zalnelia.plant.base.manager;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.utils.FileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class UCropManager {
    private static final String TAG = "UCropManager";

    public static void startCropActivity(Fragment fragment, Uri dataUri) {
        String destinationFileName = FileUtils.getImgName("crop");
        destinationFileName += ".jpg";
        String path = FileUtils.getFilePath("/images/temp");
        UCrop uCrop = UCrop.of(dataUri, Uri.fromFile(new File(path, destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        // The result arrives in the fragment's onActivityResult under uCrop's default request
        // code.
        uCrop.start(fragment.getContext(), fragment);
    }

    public static void startCropActivity(Fragment fragment, File file) {
        startCropActivity(fragment, Uri.fromFile(file));
    }

    public static UCrop basisConfig(@NonNull UCrop uCrop) {
        // The Integer.MAX_VALUE height leaves only the width capped; the height follows the source
        // aspect ratio.
        return uCrop.useSourceImageAspectRatio()
                .withMaxResultSize(960, Integer.MAX_VALUE);
    }

    /**
     * Further options are set via {@link UCrop.Options}.
     */
    public static UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        int themeColor = App.getInstance().getResources().getColor(R.color.theme);
        options.setToolbarColor(themeColor);
        options.setStatusBarColor(themeColor);
        options.setActiveWidgetColor(themeColor);
        return uCrop.withOptions(options);
    }
}
