/*
 * Null-tolerant list checks: a null list counts as empty and has size 0.
 */
package com.zalnelia.plant.base.util;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
