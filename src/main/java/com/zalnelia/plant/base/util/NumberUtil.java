/*
 * Parses trimmed text as an int. Null, blank, non-numeric or out-of-range text returns
 * defaultValue; for example " 42 " gives 42.
 */
package com.zalnelia.plant.base.util;

public class NumberUtil {

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
