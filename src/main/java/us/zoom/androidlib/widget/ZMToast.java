package us.zoom.androidlib.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast at a place on the screen.
 */
public class ZMToast {

    /** Shows text for duration (Toast.LENGTH_SHORT or LENGTH_LONG) at gravity (Gravity.CENTER …). */
    public static void show(Context context, CharSequence text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
