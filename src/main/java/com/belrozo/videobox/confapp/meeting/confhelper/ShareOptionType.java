package com.belrozo.videobox.confapp.meeting.confhelper;

/**
 * What a presenter picks to share: an image, a web page's URL, a bookmark, a file from a cloud
 * storage (Box, Dropbox, Google Drive, OneDrive), a file on the device, or the screen (plainly or
 * the custom way).
 */
public enum ShareOptionType {
    SHARE_IMAGE,
    SHARE_URL,
    SHARE_BOOKMARK,
    SHARE_BOX,
    SHARE_DROPBOX,
    SHARE_GOOGLE_DRIVE,
    SHARE_ONE_DRIVE,
    SHARE_NATIVE_FILE,
    SHARE_SCREEN,
    SHARE_CUSTOM_SCREEN
}
