/*
 * Defines the filter choices offered for photo editing and builds the GPUImage filter for each
 * choice. getSupportedFilterEffects returns the titled entries, and each entry's type is later
 * passed to getFilter together with a Context to obtain the matching filter. Every type from 1 to
 * 10 reads a tone-curve file from the app's raw resources, while type 0 applies no change.
 */
package com.zalnelia.plant.ui.takephoto.filter.util;

import android.content.Context;

import com.zalnelia.plant.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

public class PhotoEditConfig {

    /**
     * Returns a new list on each call. The list order is the display order and deliberately
     * differs from the numeric type codes: type 0 comes first, then types 6 to 10, then types 1 to
     * 5.
     */
    public static ArrayList<FilterEffect> getSupportedFilterEffects() {
        ArrayList<FilterEffect> tools = new ArrayList<>();
        tools.add(new FilterEffect("原图", 0));
        tools.add(new FilterEffect("暧昧", 6));
        tools.add(new FilterEffect("淡蓝", 7));
        tools.add(new FilterEffect("高冷", 8));
        tools.add(new FilterEffect("胶片", 9));
        tools.add(new FilterEffect("可爱", 10));
        tools.add(new FilterEffect("默认加强", 1));
        tools.add(new FilterEffect("暖心", 2));
        tools.add(new FilterEffect("清新", 3));
        tools.add(new FilterEffect("韩系", 4));
        tools.add(new FilterEffect("温暖", 5));
        return tools;
    }

    /**
     * A tone-curve filter is created up front and shared by most cases; each case loads its curve
     * from a raw resource stream and returns that filter. Case 0 instead returns a plain
     * GPUImageFilter that passes the image through unchanged. Case 4 loads its curve into a
     * separately created tone-curve filter. Any type outside 0 to 10 throws IllegalStateException,
     * so callers must only pass types taken from getSupportedFilterEffects.
     */
    public static GPUImageFilter getFilter(Context context, int type) {
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        switch (type) {
            case 0:
                return new GPUImageFilter();
            case 1:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.morenjiaqiang));
                return filter;
            case 2:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.nuanxin));
                return filter;
            case 3:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.qingxin));
                return filter;
            case 4:
                GPUImageToneCurveFilter tuneFilter = new GPUImageToneCurveFilter();
                tuneFilter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
                return tuneFilter;
            case 5:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.wennuan));
                return filter;
            case 6:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.aimei));
                return filter;
            case 7:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.danlan));
                return filter;
            case 8:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.gaoleng));
                return filter;
            case 9:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.jiaopian));
                return filter;
            case 10:
                filter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.keai));
                return filter;
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }

}
