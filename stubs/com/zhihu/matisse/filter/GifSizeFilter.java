// Stand-in for Matisse's GIF size filter com.zhihu.matisse.filter.GifSizeFilter (the device gallery applies no filter).
package com.zhihu.matisse.filter;

public class GifSizeFilter extends Filter {

    /**
     * Arguments are dropped here; Matisse's filter keeps them to check GIFs.
     */
    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
    }
}
