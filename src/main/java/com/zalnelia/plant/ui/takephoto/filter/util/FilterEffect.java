/*
 * Pairs a display title with the integer type code that PhotoEditConfig.getFilter turns into a
 * GPUImage filter.
 */
package com.zalnelia.plant.ui.takephoto.filter.util;

public class FilterEffect {
    private int type;
    private String title;

    FilterEffect(String title, int type) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
