package us.zoom.proguard;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Base of the meeting activities, the ones a meeting switch (joining another meeting) closes.
 */
public class ZmLifecycleActivity extends ZMActivity {
}
