/*
 * Hosts the camera preview and saves each captured picture as a JPEG file, building on the CWAC
 * camera fragment. newInstance stores the front-facing flag in the arguments under
 * "camera.USE_FFC", and the inner host reads it back when the camera opens, so the fragment should
 * be built through newInstance. onCreate installs that host before any view exists. The host
 * writes the picture bytes to its photo path and hands the resulting File, or null on failure, to
 * the Contract set through setContract. Quality, rotation and mime type are static, so every
 * instance shares them.
 */
package com.zalnelia.plant.ui.takephoto.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnelia.plant.R;
import com.commonsware.cwac.camera.CameraFragment;
import com.commonsware.cwac.camera.PictureTransaction;
import com.commonsware.cwac.camera.SimpleCameraHost;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MCameraFragment extends CameraFragment {

    private Contract contract;
    /**
     * Passed to the media scanner alongside the single saved path; one entry matches the one file
     * scanned.
     */
    private static final String[] mimeTypes = {"image/jpeg"};
    /**
     * 100 is the top of the 1 to 100 JPEG quality range that Camera.Parameters accepts.
     */
    private static int jpegQuality = 100;
    /**
     * Degrees applied through Camera.Parameters.setRotation, which accepts 0, 90, 180 or 270.
     */
    private static int rotation = 90;

    public static MCameraFragment newInstance(boolean useFrontFacingCamera) {
        MCameraFragment f = new MCameraFragment();
        Bundle args = new Bundle();
        args.putBoolean("camera.USE_FFC", useFrontFacingCamera);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be set here in onCreate, before the parent builds its view and camera, or
        // the parent would run with its default host.
        setCameraHost(new MyCameraHost(getActivity()));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the view is returned to the fragment system,
        // which attaches it; the parent's preview view is then nested inside it.
        ViewGroup container2 = (ViewGroup) inflater.inflate(R.layout.takephoto_publish_camera_frag, container, false);
        container2.addView(v);
        container2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Cancelling first ends any focus cycle in progress, so every tap starts a new
                // one.
                if (isAutoFocusAvailable()) {
                    cancelAutoFocus();
                    autoFocus();
                }
            }
        });

        return container2;
    }

    private class MyCameraHost extends SimpleCameraHost {
        MyCameraHost(Context context) {
            super(context);
        }

        @Override
        public boolean useFullBleedPreview() {
            return true;
        }

        @Override
        public boolean useSingleShotMode() {
            return (true);
        }

        // Uses the front-facing camera when the arguments ask for it
        @Override
        protected boolean useFrontFacingCamera() {
            // A fragment created without newInstance has no arguments, and then the rear camera is
            // used.
            if (getArguments() == null) {
                return false;
            }

            return (getArguments().getBoolean("camera.USE_FFC"));
        }

        @Override
        public void saveImage(final PictureTransaction xact, final byte[] image) {
            File photo = super.getPhotoPath();

            // Clears any earlier photo left at the same path before the new bytes are written.
            if (photo.exists()) {
                photo.delete();
            }

            try {
                FileOutputStream fos = new FileOutputStream(photo.getPath());
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                bos.write(image);
                bos.flush();
                // Forces the bytes to storage after the buffer is flushed, so the file is complete
                // before it is scanned or reported.
                fos.getFD().sync();
                bos.close();

                if (scanSavedImage()) {
                    MediaScannerConnection.scanFile(getContext(),
                            new String[]{photo.getPath()}, mimeTypes, null);
                }
            } catch (IOException e) {
                // A null File tells the contract that the save failed.
                photo = null;
            }

            // With no contract set, the photo is still written, but no one is told.
            if (contract != null) {
                contract.saveImage(xact, photo);
            }
        }

        @Override
        public Camera.Parameters adjustPictureParameters(PictureTransaction xact, Camera.Parameters parameters) {
            parameters.setJpegQuality(jpegQuality);
            parameters.setRotation(rotation);
            return super.adjustPictureParameters(xact, parameters);
        }

        @Override
        public Camera.Size getPictureSize(PictureTransaction xact, Camera.Parameters parameters) {
            // Asks for 960x960 on the parameters before the parent's own picture size step runs.
            parameters.setPictureSize(960, 960);
            return super.getPictureSize(xact, parameters);
        }
    }

    public interface Contract {
        void saveImage(final PictureTransaction xact, final File photo);
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }
}
