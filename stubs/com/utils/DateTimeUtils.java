// Stand-in for com.utils.DateTimeUtils (not served): date formatting and elapsed-time counts.
package com.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public static String format(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date in Chinese, e.g. 2018年5月7日. */
    public static String getCNTime(Date date) {
        return format(date, "yyyy年M月d日");
    }

    /** One field of the date, e.g. Calendar.DAY_OF_MONTH. */
    public static int getTimeSpecific(Date date, int calendarField) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(calendarField);
    }

    /** Calendar days from the date to today: 0 for today, 1 for yesterday. */
    public static int countDays(Date date) {
        Calendar then = startOfDay(date.getTime());
        Calendar today = startOfDay(System.currentTimeMillis());
        long diff = today.getTimeInMillis() - then.getTimeInMillis();
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    /** Whole hours elapsed since the date. */
    public static int countHours(Date date) {
        return (int) ((System.currentTimeMillis() - date.getTime()) / (60L * 60 * 1000));
    }

    /** Whole minutes elapsed since the date. */
    public static int countMinutes(Date date) {
        return (int) ((System.currentTimeMillis() - date.getTime()) / (60L * 1000));
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
