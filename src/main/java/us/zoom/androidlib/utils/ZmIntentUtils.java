package us.zoom.androidlib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opening links outside the app.
 */
public class ZmIntentUtils {
    /**
     * Opens the web link in the browser, in a task of its own when newTask is true; a link that is
     * not a valid web address is not opened (false).
     */
    public static boolean openURL(Activity activity, String url, boolean newTask) {
        if (!ZmUriUtils.isValidUri(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return ZmActivityUtils.startActivity(activity, intent);
    }
}
