package com.belrozo.videobox.utils.im;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.VideoBoxApplication;

/**
 * The chat's settings kept on the device, and opening chat links in the browser.
 */
public class IMSettings {
    private static final String FILE_SORT_TYPE = "im_file_sort_type";

    /** The sort order last chosen for a chat's files (its code, 0 before any). */
    public static int getFileSortType() {
        return VideoBoxApplication.getNonNullInstance().getSharedPreferences(PreferenceUtil.PREFS, Context.MODE_PRIVATE)
                .getInt(FILE_SORT_TYPE, 0);
    }

    public static void saveFileSortType(int sortType) {
        VideoBoxApplication.getNonNullInstance().getSharedPreferences(PreferenceUtil.PREFS, Context.MODE_PRIVATE)
                .edit().putInt(FILE_SORT_TYPE, sortType).apply();
    }

    public static void openUrl(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link.
        }
    }
}
