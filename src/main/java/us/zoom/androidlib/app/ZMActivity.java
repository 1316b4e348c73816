package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the meeting screens.
 */
public class ZMActivity extends AppCompatActivity {
    /** Whether any activity of the process has been created; set by the application. */
    public static boolean sHasActivityCreated = false;

    public static void setHasActivityCreated(boolean hasActivityCreated) {
        sHasActivityCreated = hasActivityCreated;
    }
}
