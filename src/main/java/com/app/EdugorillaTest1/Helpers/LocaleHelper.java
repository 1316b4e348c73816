package com.app.EdugorillaTest1.Helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the backend's dates ("yyyy-MM-dd HH:mm:ss", UTC) for the screen, in the device's language
 * and time zone.
 */
public class LocaleHelper {
    /**
     * The date in the given pattern, split at its commas: "dd MMM yyyy, hh:mm aaa" gives the date
     * and the time apart. A date that does not parse is returned as it is.
     */
    public static String[] getFormattedDate(String format, String date) {
        try {
            SimpleDateFormat backend_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            backend_format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new SimpleDateFormat(format, Locale.getDefault()).format(backend_format.parse(date)).split(",");
        } catch (ParseException | NullPointerException e) {
            return new String[]{String.valueOf(date), ""};
        }
    }
}
