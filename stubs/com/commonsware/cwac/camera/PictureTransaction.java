// Stand-in for CWAC-Camera's com.commonsware.cwac.camera.PictureTransaction (one shot, handed to the host).
package com.commonsware.cwac.camera;

public class PictureTransaction {
}
