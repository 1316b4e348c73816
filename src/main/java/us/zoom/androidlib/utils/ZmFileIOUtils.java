package us.zoom.androidlib.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import us.zoom.androidlib.util.ZMLog;

/**
 * Copying files into content Uris.
 */
public class ZmFileIOUtils {

    /** Copies the file's bytes into the Uri; false when either can't be opened or the copy fails. */
    public static boolean copyFileToUri(Context context, File file, Uri uri) {
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            ZMLog.e("ZmFileIOUtils", "can't copy " + file + " to " + uri + " " + e);
            return false;
        }
    }
}
