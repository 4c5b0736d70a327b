// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy (the device gallery offers no capture).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /**
     * Both arguments are dropped here; Matisse keeps them for capture.
     */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
