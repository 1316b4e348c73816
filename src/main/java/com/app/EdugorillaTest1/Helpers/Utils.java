package com.app.EdugorillaTest1.Helpers;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Small view helpers shared by the screens.
 */
public class Utils {
    /** Loads an image URL into the view, showing the placeholder until it arrives or if it fails. */
    public static void LoadImage(Context context, ImageView image_view, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(image_view);
    }

    /**
     * A backend time ("yyyy-MM-dd HH:mm:ss", UTC) as the device shows it, "05 Mar 2026 02:30 PM";
     * a time that does not parse as it is.
     */
    public static String changeDateFormat(String time) {
        return LocaleHelper.getFormattedDate("dd MMM yyyy hh:mm aaa", time)[0];
    }

    /** The text with the first letter of each word in upper case ("asha verma" → "Asha Verma"). */
    public static String capitalize(String text) {
        StringBuilder capitalized = new StringBuilder(text);
        for (int i = 0; i < capitalized.length(); i++) {
            if (i == 0 || capitalized.charAt(i - 1) == ' ') {
                capitalized.setCharAt(i, Character.toUpperCase(capitalized.charAt(i)));
            }
        }
        return capitalized.toString();
    }
}
