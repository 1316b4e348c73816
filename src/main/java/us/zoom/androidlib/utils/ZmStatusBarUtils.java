package us.zoom.androidlib.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of a screen.
 */
public class ZmStatusBarUtils {

    /** Gives the status bar this colour; lightBackground asks for dark icons on it. */
    public static void renderStatueBar(Activity activity, boolean lightBackground, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightBackground ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
