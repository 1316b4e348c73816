package com.belrozo.videobox.util;

/**
 * Kinds of file as the engine numbers them (a message file's type): 1 JPEG, 2 PNG, 3 GIF and 4
 * BMP are images; 0 is unknown, and other numbers are other kinds of file.
 */
public class FileTypeUtils {

    public static boolean isImageType(int fileType) {
        return fileType >= 1 && fileType <= 4;
    }
}
