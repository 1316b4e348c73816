/*
 * Saves one image attachment of an SMS message to the device gallery and reports the outcome
 * through a SaveCallback. The caller's thread validates the input and resolves the message's file
 * through the PBX message data API, session and file lookups. Each failure on that thread reports
 * false straight away. Once a usable path is chosen, onSaveStarted fires and a worker thread
 * copies the image: through MediaStore on Android Q and later, or by a plain file copy into the
 * save directory on older versions. The worker then reports the result on its own thread, not the
 * caller's.
 */
package com.belrozo.videobox.view.sip.sms.util;

import android.content.Context;
import android.net.Uri;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.sip.server.IPBXFile;
import com.belrozo.videobox.sip.server.IPBXMessageDataAPI;
import com.belrozo.videobox.sip.server.IPBXMessageSession;
import com.belrozo.videobox.sip.server.PBXMessageManager;
import com.belrozo.videobox.util.FileTypeUtils;
import com.belrozo.videobox.util.ImageFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmFileIOUtils;
import us.zoom.androidlib.utils.ZmFileUtils;
import us.zoom.androidlib.utils.ZmMimeTypeUtils;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.PBXFileItem;

public class SmsImageSaver {

    public static final String TAG = "a";

    public static String getTag() {
        return TAG;
    }

    /**
     * Entry point. Every outcome except a null callback ends in exactly one onSaveResult call.
     * onSaveStarted fires only when the input passes validation and a worker thread is started.
     */
    public static void saveImageToGallery(
            Context context, String sessionId, String msgGuid, boolean isThumbnail, SaveCallback callback) {
        // With no callback there is nowhere to report the outcome, so the method quietly does
        // nothing.
        if (callback == null) {
            return;
        }

        // Validation failures are reported synchronously on the caller's thread without a
        // preceding onSaveStarted, so callers cannot assume the two callbacks always come in
        // pairs.
        if (context == null || ZmStringUtils.isEmptyOrNull(sessionId) || ZmStringUtils.isEmptyOrNull(msgGuid)) {
            callback.onSaveResult(sessionId, msgGuid, false);
            return;
        }

        IPBXMessageDataAPI messageDataAPI = PBXMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            callback.onSaveResult(sessionId, msgGuid, false);
            return;
        }

        IPBXMessageSession messageSession = messageDataAPI.getSessionById(sessionId);
        if (messageSession == null) {
            callback.onSaveResult(sessionId, msgGuid, false);
            return;
        }

        IPBXFile file = messageSession.getFile(msgGuid);
        if (file == null) {
            callback.onSaveResult(sessionId, msgGuid, false);
            return;
        }

        // Only image file types go on. For example, isThumbnail=true with a downloaded file whose
        // local copy was deleted uses the preview path. isThumbnail=false always uses the local
        // path, even if the file was never downloaded, and the worker's existence check then
        // reports false.
        PBXFileItem fileItem = PBXFileItem.fromFile(file);
        if (fileItem == null || !FileTypeUtils.isImageType(fileItem.getFileType())) {
            callback.onSaveResult(sessionId, msgGuid, false);
            return;
        }

        // falls back to the preview path when the full file is not available locally
        final String imagePath = isThumbnail
                && (!fileItem.isFileDownloaded() || !ImageFileUtils.isFileExist(fileItem.getLocalPath()))
                ? fileItem.getPreviewPath()
                : fileItem.getLocalPath();

        // The file I/O runs on this thread, so onSaveResult for the copy outcome is delivered off
        // the caller's thread, and receivers that touch views must post back to the main thread.
        Thread saveImageThread = new Thread("SaveImage") {
            @Override
            public void run() {
                // Existence is checked here rather than before the thread starts, so a missing
                // chosen path is reported only after onSaveStarted.
                if (!ImageFileUtils.isFileExist(imagePath)) {
                    notifyResult(false);
                    return;
                }

                File imageFile = new File(imagePath);
                if (ZmOsUtils.isAtLeastQ()) {
                    // q中使用MediaStore保存
                    Context context = VideoBoxApplication.getGlobalContext();
                    if (context == null) {
                        notifyResult(false);
                        return;
                    }
                    // If the insert returns null or the copy fails, control drops to the shared
                    // notifyResult(false) at the end of run().
                    Uri contentUri = ZmFileUtils.insertFileIntoMediaStore(context, imageFile);
                    if (contentUri != null) {
                        if (ZmFileIOUtils.copyFileToUri(context, imageFile, contentUri)) {
                            notifyResult(true);
                            return;
                        }
                        ZMLog.d(TAG, "saveToGallery, copyFileToUri failure");
                    }
                } else {
                    // android q之前通过文件拷贝添加到系统媒体库中
                    File galleryDir = ImageFileUtils.getSaveImageDir();
                    if (galleryDir == null) {
                        notifyResult(false);
                        return;
                    }

                    // The destination keeps the source's file name, so two images with the same
                    // name map to the same gallery file.
                    String destFileName = galleryDir.getPath() + File.separator + imageFile.getName();
                    File destFile = new File(destFileName);
                    // A non-empty file with that name already in place counts as saved and is not
                    // copied again. A zero-length leftover is overwritten.
                    if (destFile.exists() && destFile.length() > 0) {
                        notifyResult(true);
                        return;
                    }

                    try {
                        try (
                                FileInputStream inputStream = new FileInputStream(imageFile);
                                FileChannel inputChannel = inputStream.getChannel();
                                FileOutputStream outputStream = new FileOutputStream(destFile);
                                FileChannel outputChannel = outputStream.getChannel()
                        ) {
                            // The whole source is copied from offset 0. A zero-byte source
                            // transfers 0 bytes and ends as a failure, while the gallery is only
                            // told about files that actually received data.
                            if (outputChannel.transferFrom(inputChannel, 0, inputChannel.size()) > 0) {
                                ZmMimeTypeUtils.addImageToGallery(
                                        context,
                                        destFile,
                                        ImageFileUtils.getMimeType(destFileName)
                                );

                                notifyResult(true);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        ZMLog.d(TAG, "saveToGallery, copyFileToUri failure");
                    }
                }

                // Shared failure exit for every path that did not return success earlier.
                notifyResult(false);
            }

            private void notifyResult(boolean success) {
                callback.onSaveResult(sessionId, msgGuid, success);
            }
        };
        // Called before start() so that onSaveStarted always precedes the worker's onSaveResult.
        callback.onSaveStarted(sessionId, msgGuid);
        saveImageThread.start();
    }

    /**
     * Both methods receive the sessionId and msgGuid that were passed in, so one callback can
     * track several saves at once.
     */
    public interface SaveCallback {
        void onSaveStarted(String sessionId, String msgGuid);
        void onSaveResult(String sessionId, String msgGuid, boolean success);
    }
}
