/*
 * Starts an activity from a context, or for a result from an activity, and reports by its boolean
 * whether the system took the start; when no activity can handle the intent, the failure and
 * intent are logged and false comes back instead of an exception.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import us.zoom.androidlib.util.ZMLog;

/**
 * Starts activities for the meeting screen; a start that no activity can take is logged, not
 * thrown.
 */
public class ActivityLauncher {

    /**
     * Only ActivityNotFoundException is caught; any other exception from the start reaches the
     * caller.
     */
    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ZMLog.e("ActivityLauncher", "startActivity " + intent + " " + e);
            return false;
        }
    }

    /**
     * The requestCode comes back with the result to this activity's onActivityResult.
     */
    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            ZMLog.e("ActivityLauncher", "startActivityForResult " + intent + " " + e);
            return false;
        }
    }
}
