package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmActivityUtils;
import us.zoom.androidlib.utils.ZmUriUtils;

/**
 * Opens a web link outside the app (the browser), started from the given activity through the
 * guarded activity start. A link that is not a valid web address is not opened.
 */
public class ZmLinkOpener {
    public static final String TAG = "ZmLinkOpener";

    /**
     * text is the link's label, logged with it.
     */
    public static boolean openLink(Activity activity, String url, String text) {
        ZMLog.i(TAG, "openLink text=%s url=%s", text, url);
        if (!ZmUriUtils.isValidUri(url)) {
            return false;
        }
        return ZmActivityUtils.startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
