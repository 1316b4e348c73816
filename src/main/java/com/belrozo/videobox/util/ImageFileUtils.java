package com.belrozo.videobox.util;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Image files on the device: whether one is there, its MIME type and the folder saved pictures go to.
 */
public class ImageFileUtils {

    public static boolean isFileExist(String path) {
        return !ZmStringUtils.isEmptyOrNull(path) && new File(path).isFile();
    }

    /** The MIME type of the file's extension, or null for an unknown one. */
    public static String getMimeType(String path) {
        String name = path == null ? "" : new File(path).getName();
        String extension = name.substring(name.lastIndexOf('.') + 1 > 0 ? name.lastIndexOf('.') + 1 : name.length());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /** The device's public pictures folder, made when missing; null when it can't be. */
    public static File getSaveImageDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
