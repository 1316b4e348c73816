package us.zoom.androidlib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the on-screen keyboard.
 */
public class ZmKeyboardUtils {

    /** Closes the keyboard that types into view's window. */
    public static void closeSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Closes the keyboard of the activity's focused view, or of its window. */
    public static void closeSoftKeyboardInActivity(Activity activity) {
        View focused = activity.getCurrentFocus();
        closeSoftKeyboard(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }

    /** Opens the keyboard typing into view. */
    public static void openSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
