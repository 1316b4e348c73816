package us.zoom.proguard;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Base of the meeting activities, the ones a meeting switch (joining another meeting) closes.
 */
public class ZmLifecycleActivity extends ZMActivity {
    /** Closes the screen; true closes it at once, without its closing animation. */
    public void finish(boolean noAnimation) {
        finish();
        if (noAnimation) {
            overridePendingTransition(0, 0);
        }
    }
}
