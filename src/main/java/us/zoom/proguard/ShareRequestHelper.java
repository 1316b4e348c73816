package us.zoom.proguard;

import android.content.Context;
import android.media.projection.MediaProjectionManager;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Asks for the screen-capture permission that sharing the screen needs; the answer comes back as
 * the activity's result for request 1013.
 */
public class ShareRequestHelper {
    public static void requestSharePermission(ZMActivity activity) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (manager != null) {
            ActivityLauncher.startActivityForResult(activity, manager.createScreenCaptureIntent(), 1013);
        }
    }
}
