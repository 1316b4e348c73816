package us.zoom.androidlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;

import java.io.File;

import us.zoom.proguard.ActivityLauncher;

/**
 * Picking content by its type, and whether the device can take an intent at all.
 */
public class ZmMimeTypeUtils {

    /** Puts the text on the clipboard; false when there is none. */
    public static boolean copyText(Context context, CharSequence text) {
        android.content.ClipboardManager clipboard = context == null || text == null ? null
                : (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        return true;
    }

    /** Whether some activity on the device takes the intent. */
    public static boolean hasActivityForIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Asks the user to pick an image, always through a chooser (no default app); the result comes with requestCode. */
    public static void selectImageNoDefault(Activity activity, int titleRes, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        ActivityLauncher.startActivityForResult(activity, Intent.createChooser(intent, activity.getString(titleRes)), requestCode);
    }

    /** Has the gallery pick up an image file copied into the pictures folder. */
    public static void addImageToGallery(Context context, File file, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mimeType}, null);
    }
}
