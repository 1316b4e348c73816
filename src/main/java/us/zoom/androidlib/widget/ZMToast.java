package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;

/**
 * The meeting module's toast: a message (under its title, if any) for Toast.LENGTH_SHORT or
 * LENGTH_LONG, at the gravity given (0: the bottom centre), yOffset pixels from that edge.
 */
public class ZMToast {
    public static Toast show(Context context, CharSequence message, int duration, @Nullable CharSequence title, int gravity, int yOffset) {
        Toast toast = Toast.makeText(context, title == null ? message : title + "\n" + message, duration);
        toast.setGravity(gravity == 0 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : gravity, 0, yOffset);
        toast.show();
        return toast;
    }
}
