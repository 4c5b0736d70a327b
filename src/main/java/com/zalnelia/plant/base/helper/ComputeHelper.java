/*
 * Clamps a float to a range and blends two ARGB colours channel by channel. With fraction 0.5,
 * alpha going from 0x00 to 0xFF gives 127; >>> keeps the top byte positive.
 */
package com.zalnelia.plant.base.helper;

public class ComputeHelper {

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 按 fraction 在两个 ARGB 颜色之间取中间色
     */
    public static int compColor(float fraction, int startColor, int endColor) {
        int a = (int) ((startColor >>> 24) + ((endColor >>> 24) - (startColor >>> 24)) * fraction);
        int r = (int) (((startColor >> 16) & 0xff) + (((endColor >> 16) & 0xff) - ((startColor >> 16) & 0xff)) * fraction);
        int g = (int) (((startColor >> 8) & 0xff) + (((endColor >> 8) & 0xff) - ((startColor >> 8) & 0xff)) * fraction);
        int b = (int) ((startColor & 0xff) + ((endColor & 0xff) - (startColor & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
