package com.zt.detective.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * Formats a time in the device's time zone.
     */
    public static String formatUTC(long time, String pattern) {
        return formatUTC(new Date(time), pattern);
    }

    public static String formatUTC(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
