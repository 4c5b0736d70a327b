// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter (served, but GL-only): reads a Photoshop
// .acv curve stream and maps each colour channel through it (straight lines between the curve points).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    /** Lookup tables for red, green and blue; null until a curve is read. */
    private int[][] tables;

    /** An .acv stream: version, curve count, then per curve a point count and (output, input) pairs, 0-255. */
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort();
            int count = in.readShort();
            int[][] curves = new int[count][];
            for (int c = 0; c < count; c++) {
                int points = in.readShort();
                curves[c] = new int[points * 2];
                for (int p = 0; p < points; p++) {
                    curves[c][p * 2 + 1] = in.readShort();
                    curves[c][p * 2] = in.readShort();
                }
            }
            int[] composite = table(count > 0 ? curves[0] : null);
            tables = new int[3][256];
            for (int channel = 0; channel < 3; channel++) {
                int[] own = table(count > channel + 1 ? curves[channel + 1] : null);
                for (int i = 0; i < 256; i++) {
                    tables[channel][i] = composite[own[i]];
                }
            }
        } catch (IOException e) {
            Log.w("GPUImageToneCurveFilter", "unreadable curve", e);
            tables = null;
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 256 outputs from (input, output) points sorted by input; no points gives the identity. */
    private static int[] table(int[] points) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i;
        }
        if (points == null || points.length < 2) return table;
        for (int i = 0; i < 256; i++) {
            int value;
            if (i <= points[0]) {
                value = points[1];
            } else if (i >= points[points.length - 2]) {
                value = points[points.length - 1];
            } else {
                int p = 0;
                while (points[p + 2] < i) p += 2;
                int x0 = points[p], y0 = points[p + 1], x1 = points[p + 2], y1 = points[p + 3];
                value = x1 == x0 ? y1 : y0 + (y1 - y0) * (i - x0) / (x1 - x0);
            }
            table[i] = Math.max(0, Math.min(255, value));
        }
        return table;
    }

    @Override
    Bitmap apply(Bitmap source) {
        if (tables == null) return source;
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xFF000000)
                    | tables[0][(c >> 16) & 0xFF] << 16
                    | tables[1][(c >> 8) & 0xFF] << 8
                    | tables[2][c & 0xFF];
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
