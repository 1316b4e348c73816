package us.zoom.androidlib.data.emoji;

/**
 * Told how the download and install of an emoji package went.
 */
public interface EmojiPackageInstallListener {
    void onEmojiPkgDownload();

    void onEmojiPkgDownloadFailed();

    void onEmojiPkgInstalled();
}
