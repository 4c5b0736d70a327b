// Stand-in for CWAC-Camera's com.commonsware.cwac.camera.CameraHost: receives each shot's JPEG bytes.
package com.commonsware.cwac.camera;

public interface CameraHost {

    void saveImage(PictureTransaction xact, byte[] image);
}
