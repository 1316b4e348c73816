package us.zoom.androidlib.widget;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

/**
 * The meeting module's toast: a message for a while (Toast.LENGTH_SHORT or LENGTH_LONG), where the
 * gravity puts it when one is given.
 */
public class ZMToast {

    public static void show(Context context, CharSequence text, int duration) {
        show(context, text, duration, null, 0, 0);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    /** Shows text for duration at gravity (Gravity.CENTER …). */
    public static void show(Context context, CharSequence text, int duration, int gravity) {
        show(context, text, duration, Integer.valueOf(gravity), 0, 0);
    }

    public static void show(Context context, CharSequence text, int duration, @Nullable Integer gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration);
        if (gravity != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
