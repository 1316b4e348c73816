package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

/**
 * Base activity of the meeting screens.
 */
public class ZMActivity extends AppCompatActivity {
    /** Whether any activity of the process has been created; set by the application. */
    public static boolean sHasActivityCreated = false;

    public static void setHasActivityCreated(boolean hasActivityCreated) {
        sHasActivityCreated = hasActivityCreated;
    }

    /** Whether the activity is resumed, in front of the user. */
    public boolean isActive() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
