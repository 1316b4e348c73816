/*
 * Checks whether a string contains an "http" part that URL-decodes as UTF-8 without error.
 */
package us.zoom.androidlib.utils;

import java.net.URLDecoder;

import us.zoom.androidlib.util.ZMLog;

public class ZmUriUtils {

    public final static String TAG = ZmUriUtils.class.getSimpleName();
    public final static String UTF_8 = "UTF-8";
    public final static String HTTP = "http";

    public static boolean isValidUri(String url) {
        if (ZmStringUtils.isEmptyOrNull(url)) {
            return false;
        }
        int index = url.indexOf(HTTP);
        if (index == -1) {
            return false;
        }

        try {
            url = URLDecoder.decode(url.substring(index), UTF_8);
        } catch (Exception e) {
            ZMLog.i(TAG, "url decode UnsupportedEncodingException");
            return false;
        }
        return !ZmStringUtils.isEmptyOrNull(url);
    }


}
