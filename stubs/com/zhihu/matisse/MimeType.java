// Stand-in for Matisse's com.zhihu.matisse.MimeType.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Only one value here, unlike Matisse, which lists each image and video type.
     */
    IMAGE;

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
