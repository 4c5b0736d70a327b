// Stand-in for com.utils.StringUtils (not served): the string checks the app calls.
package com.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /** Mainland mobile numbers: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A new password: 6 to 16 visible ASCII characters (no spaces). */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    public static boolean isBlank(CharSequence cs) {
        if (cs == null) return true;
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Splits on the literal separator, dropping empty parts; null or "" gives an empty array. */
    public static String[] split(String s, String separator) {
        List<String> parts = new ArrayList<>();
        if (isEmpty(s)) return new String[0];
        if (isEmpty(separator)) return new String[]{s};
        int start = 0;
        int at;
        while ((at = s.indexOf(separator, start)) >= 0) {
            if (at > start) parts.add(s.substring(start, at));
            start = at + separator.length();
        }
        if (start < s.length()) parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
