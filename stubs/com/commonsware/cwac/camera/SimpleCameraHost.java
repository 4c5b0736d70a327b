// Stand-in for CWAC-Camera's com.commonsware.cwac.camera.SimpleCameraHost: saves shots under the app's pictures folder.
package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleCameraHost implements CameraHost {

    private final Context context;

    public SimpleCameraHost(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean useFullBleedPreview() {
        return false;
    }

    public boolean useSingleShotMode() {
        return false;
    }

    /** Whether to use the front-facing camera. */
    protected boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public void saveImage(PictureTransaction xact, byte[] image) {
        File photo = getPhotoPath();
        try {
            FileOutputStream fos = new FileOutputStream(photo);
            fos.write(image);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Camera.Parameters adjustPictureParameters(PictureTransaction xact, Camera.Parameters parameters) {
        return parameters;
    }

    public Camera.Size getPictureSize(PictureTransaction xact, Camera.Parameters parameters) {
        return parameters.getPictureSize();
    }

    /** The file the next photo is saved to, in a folder that exists. */
    protected File getPhotoPath() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        String name = "Photo_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }

    /** Whether a saved photo is handed to the media scanner. */
    protected boolean scanSavedImage() {
        return true;
    }
}
