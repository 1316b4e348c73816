package us.zoom.androidlib.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import us.zoom.androidlib.util.ZMLog;

/**
 * Files picked by the user: a readable path for a picked Uri; pictures added to the gallery.
 */
public class ZmFileUtils {

    /**
     * The path of a file Uri, or of a copy of a content Uri's file made in cacheDir under the file's
     * name; null when it can't be read.
     */
    public static String getReadableFilePathFromUriAllowCopyFiletoCache(Context context, Uri uri, String cacheDir) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !ZmStringUtils.isEmptyOrNull(cursor.getString(0))) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            ZMLog.e("ZmFileUtils", "no name for " + uri + " " + e);
        }
        File copy = new File(cacheDir, new File(String.valueOf(name)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            ZMLog.e("ZmFileUtils", "can't copy " + uri + " " + e);
            return null;
        }
    }

    /** Whether a pick gave no file to read: no path, or no readable file at it. */
    public static boolean isInvalid(String path, Uri uri) {
        return ZmStringUtils.isEmptyOrNull(path) || !new File(path).canRead();
    }

    /**
     * A new gallery picture (MediaStore, in the pictures folder) named as the file, for its bytes
     * to be written to; null when the gallery refuses it.
     */
    public static Uri insertFileIntoMediaStore(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase()));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
