// Stand-in for CWAC-Camera's com.commonsware.cwac.camera.CameraFragment (support-library fragment): a device whose shot is a small generated picture handed to the host as JPEG.
package com.commonsware.cwac.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;

public class CameraFragment extends Fragment {

    private CameraHost host;
    private String flashMode = "off";

    public void setCameraHost(CameraHost host) {
        this.host = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(getActivity());
        preview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    public boolean isAutoFocusAvailable() {
        return true;
    }

    /** A fixed-focus device: focusing is done at once. */
    public void autoFocus() {
    }

    public void cancelAutoFocus() {
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    /** Takes a shot: a small generated picture, handed to the host as JPEG bytes on the main thread. */
    public void takePicture() {
        final PictureTransaction xact = new PictureTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawColor(Color.rgb(90, 150, 80));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                bitmap.recycle();
                if (host != null) {
                    host.saveImage(xact, out.toByteArray());
                }
            }
        });
    }
}
