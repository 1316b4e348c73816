package com.belrozo.cmmlib;

import com.belrozo.videobox.VideoBoxApplication;

import java.io.File;

/**
 * Where the app keeps the copies of files picked to share (in its cache, folder "share").
 */
public class AppUtil {

    public static String getShareTmpPath() {
        File dir = new File(VideoBoxApplication.getNonNullInstance().getCacheDir(), "share");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Deletes the file at path if it is a copy in the share folder; other files are left. */
    public static void delShareTmp(String path) {
        File file = new File(path);
        if (new File(getShareTmpPath()).equals(file.getParentFile())) {
            file.delete();
        }
    }
}
