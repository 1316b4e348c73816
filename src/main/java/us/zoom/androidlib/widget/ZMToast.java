package us.zoom.androidlib.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message over whatever shows (Toast.LENGTH_SHORT or LENGTH_LONG).
 */
public class ZMToast {
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
