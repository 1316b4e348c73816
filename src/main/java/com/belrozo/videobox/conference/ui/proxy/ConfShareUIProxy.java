/*
 * Runs the presenter side of conference sharing. It turns share menu choices into pickers,
 * permission prompts and system screens, and turns their results into image, PDF, URL, app or
 * screen shares. attach registers LiveData observers that call chooseShare, shareFileFromPath,
 * shareWithOverlayCheck and the other handlers. Activity results arrive through onActivityResult,
 * which dispatches on the request code. A picked file is resolved to a path on a background
 * ZMAsyncTask while a cancelable ProgressDialog is shown; the task, the dialog and a saved
 * screen-capture Intent are fields shared across these steps. When a SharePermissionAlertDialog is
 * current and markedAsGrabShare is false, the chosen source is handed to that dialog instead of
 * being shared at once.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.confapp.meeting.actionsheet.ShareActionSheet;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.SharePermissionAlertDialog;
import com.belrozo.videobox.conference.ui.dialog.ShareActionDialog;
import com.belrozo.videobox.conference.ui.proxy.pip.SharePipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ShareControlViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.RowInfo;
import com.belrozo.videobox.dialog.AlertDialogUtil;
import com.belrozo.videobox.dialog.conf.ConfDialogUtil;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.share.ShareConfigManager;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.bookmark.BookmarkPicker;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;

import app.conf.util.ConfUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMAdapterOsBugHelper;
import us.zoom.androidlib.app.ZMFileListActivity;
import us.zoom.androidlib.app.ZMLocalFileListAdapter;
import us.zoom.androidlib.data.ZMAsyncTask;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmFileUtils;
import us.zoom.androidlib.utils.ZmMimeTypeUtils;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmPermissionUtils;
import us.zoom.androidlib.utils.ZmRomUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.PtAppShareData;
import us.zoom.proguard.ShareActivityResultData;
import us.zoom.proguard.ShareByPathData;
import us.zoom.proguard.SharePermissionAlertHolder;
import us.zoom.proguard.ToolbarAccessUtil;
import us.zoom.videomeetings.R;

/**
 * Builds on SharePipUIProxy for getActivity, attach and release; the handlers below check
 * getActivity() for null before using the activity.
 */
public class ConfShareUIProxy extends SharePipUIProxy {
    /**
     * One-shot flag, read and cleared by onActivityResult. While it is true, a result skips the
     * current SharePermissionAlertDialog and shares directly.
     */
    public boolean markedAsGrabShare = false;

    /**
     * Shown while loadFileTask resolves a picked file. Its cancel and dismiss listeners also
     * cancel the task and set this field back to null.
     */
    public ProgressDialog loadingDialog;

    /**
     * File types offered by the app file list picker that chooseShare uses before Android 10.
     * Paths from other routes are still checked by MeetingUtils.isSupportedFile in
     * shareFileFromPath.
     */
    public static final String[] supportedExtensions = new String[]{
            ".jpg", ".png", ".gif", ".bmp", ".jpeg", ".pdf",
    };

    /**
     * Screen-capture result saved while the overlay permission screen is open, so the 1020 result
     * can resume the share when it carries no Intent of its own.
     */
    public Intent pendingIntent;

    /**
     * The running file-resolving task, or null. onPostExecute and cancelLoadLocalFileTask clear
     * it.
     */
    public ZMAsyncTask<Void, Void, String> loadFileTask;

    /**
     * Handles results of share-related activities and permission requests, delivered by the
     * PRESENTER_SHARE_ACTIVITY_REQUEST observer. The image and file cases break out of the switch
     * to loadSelectedFile with their own error string; every other case finishes inside the
     * switch.
     */
    private void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unrelated request codes return before any state changes, so markedAsGrabShare survives
        // them.
        if (!MeetingStateUtils.isShareRequestCode(requestCode)) {
            return;
        }
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }

        FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();

        // The alert currently shown, if any. The cases below may route the picked source into it
        // instead of sharing at once.
        SharePermissionAlertDialog dialog = SharePermissionAlertHolder.getCurrentAlert();

        // The flag is copied and cleared before the early returns, so it applies to this one
        // result only, even when the result is then dropped.
        boolean isMarkedAsGrabShare = this.markedAsGrabShare;
        this.markedAsGrabShare = false;

        // In silent mode the result is dropped, and the flag has already been consumed.
        if (MeetingUtils.isInSilentMode()) {
            ZMLog.d(getLogTag(), "onActivityResult share isInSilentMode ");
            return;
        }

        // A direct-share client that ShareConfigManager says cannot share gets the not-allowed
        // dialog, whatever the request code.
        if (MeetingUtils.isDirectShareClient() && !ShareConfigManager.canDirectShare(zmActivity)) {
            ZMLog.i(getLogTag(), "processShareRequest: isDirectShareClient can not share");
            ConfDialogUtil.showShareNotAllowed(zmActivity.getSupportFragmentManager());
            return;
        }

        // Set only by the image and file cases, the two that reach loadSelectedFile.
        int invalidStringId;
        switch (requestCode) {
            // image picked for sharing
            case 1004:
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                invalidStringId = R.string.zm_alert_invalid_image;
                break;
            // file picked for sharing
            case 1010:
                if (Activity.RESULT_OK != resultCode) {
                    // A cancelled file result may carry a failure message in its extras, which
                    // showShareFailedPrompt displays. Other non-OK codes are ignored.
                    if (Activity.RESULT_CANCELED == resultCode) {
                        showShareFailedPrompt(data, fragmentManager);
                    }
                    return;
                }
                invalidStringId = R.string.zm_alert_invlid_url;
                break;
            // screen capture permission
            case 1013:
                if (Activity.RESULT_OK != resultCode) {
                    ZMLog.d(getLogTag(), "onActivityResult REQUEST_SHARE_SCREEN_PERMISSION no ok ");
                    if (MeetingUtils.isDirectShareClient()) {
                        // When a direct-share client refuses the capture prompt, presenting to the
                        // room is stopped as well.
                        PTAppDelegation.getInstance().stopPresentToRoom(true);
                    }
                    return;
                }
                // With an alert open and the flag false, the capture Intent is stored in the
                // dialog and the dialog is shown again. With the flag true, or with no alert,
                // sharing goes through the overlay check.
                if (dialog != null && !isMarkedAsGrabShare) {
                    dialog.setShareSource(4, data);
                    dialog.showAlert(fragmentManager);
                    ZMLog.d(getLogTag(), "onActivityResult dialog.show !bMarkedAsGrabShare ");
                } else {
                    shareWithOverlayCheck(data);
                }
                return;
            // overlay permission settings
            case 1020:
                // Stops the listener that shareWithOverlayCheck started, before the permission is
                // checked again.
                if (ZMAdapterOsBugHelper.getInstance().isNeedListenOverlayPermissionChanged()) {
                    ZMAdapterOsBugHelper.getInstance().stopListenOverlayPermissionChange(zmActivity);
                }
                // If the overlay permission is still missing on Android 7 or later, the share goes
                // ahead only when the helper is listening and ismCanDraw is true. For example,
                // listening with ismCanDraw false returns, and so does not listening at all.
                if (ZmOsUtils.isAtLeastN() && !Settings.canDrawOverlays(zmActivity)) {
                    // settings didn't change, overlay permission still not granted
                    if (!ZMAdapterOsBugHelper.getInstance().isNeedListenOverlayPermissionChanged()
                            || !ZMAdapterOsBugHelper.getInstance().ismCanDraw()) {
                        if (MeetingUtils.isDirectShareClient()) {
                            PTAppDelegation.getInstance().stopPresentToRoom(true);
                        }
                        return;
                    }
                }
                // If the settings result has no Intent, the capture Intent saved in pendingIntent
                // is used instead.
                startShare(data == null ? pendingIntent : data);
                return;
            // bookmark picked for sharing
            case 1005:
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String url = bundle.getString("bookmark_url");
                // A null or whitespace-only bookmark_url shows the invalid-URL alert instead of
                // starting a share.
                if (url == null || "".equals(url.trim())) {
                    AlertDialogUtil.showErrorAlert(zmActivity, fragmentManager,
                            R.string.zm_alert_invlid_url, true);
                } else {
                    // Uses the same routing as the capture case: an open alert takes the URL
                    // unless the grab flag was set.
                    if (dialog != null && !isMarkedAsGrabShare) {
                        dialog.setShareSource(3, url, true);
                        dialog.showAlert(fragmentManager);
                    } else {
                        shareUrl(url);
                    }
                }
                return;
            // audio permission requested for screen share
            case 1027:
                // The audio permission request comes back here. Passing false skips the audio
                // check and goes straight to the capture prompt, whether or not audio was granted.
                requestAudioPermissionForShare(zmActivity, false);
                return;
            default:
                return;
        }
        // Reached only by the image (1004) and file (1010) cases after RESULT_OK.
        loadSelectedFile(data, fragmentManager, dialog, isMarkedAsGrabShare, invalidStringId);
    }

    /**
     * Resolves the picked file to a readable path off the main thread. It then shows the invalid
     * alert, hands the path to the open alert, or shares the file directly.
     */
    private void loadSelectedFile(Intent data, final FragmentManager fragmentManager,
            final SharePermissionAlertDialog dialog, final boolean isMarkedAsGrabShare,
            final int invalidStringId) {
        final ZMActivity zmActivity = getActivity();
        if (data == null || zmActivity == null) {
            return;
        }
        // Read before the task starts. onPostExecute passes it, together with the resolved path,
        // to ZmFileUtils.isInvalid.
        final Uri dataUri = data.getData();
        loadFileTask = new ZMAsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... params) {
                ZMLog.d(getLogTag(), "mTaskLoadLocalFile doInBackground");
                String path = null;
                if (dataUri != null) {
                    // On Android 10 and later EMUI devices, the task waits one second before
                    // reading the URI. An interrupt, such as one from cancel(true), ends the task
                    // with a null result.
                    if (ZmOsUtils.isAtLeastQ() && ZmRomUtils.isEMUI(zmActivity)) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            ZMLog.e(getLogTag(), e, "mTaskLoadLocalFile sleep error");
                            return null;
                        }
                    }
                    // Checked after the wait, so a task cancelled during it skips the URI read.
                    if (isCancelled()) {
                        ZMLog.e(getLogTag(), "mTaskLoadLocalFile isCancelled, path=null");
                        return null;
                    }
                    // The URI is resolved to a readable path, with AppUtil.getShareTmpPath()
                    // passed as the location the helper may copy into.
                    path = ZmFileUtils.getReadableFilePathFromUriAllowCopyFiletoCache(zmActivity,
                            dataUri, AppUtil.getShareTmpPath());
                } else {
                    // Without a URI, the path comes from the selected_file_path extra. When there
                    // are no extras, the result is null.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        path = bundle.getString("selected_file_path");
                    }
                }
                return path;
            }

            @Override
            public void onPostExecute(String path) {
                ZMLog.d(getLogTag(), "mTaskLoadLocalFile onPostExecute");
                // The field is cleared before the dialog is dismissed. The dismiss listener calls
                // cancelLoadLocalFileTask, which then finds null and leaves the finished task
                // alone.
                loadFileTask = null;
                dismissLoadingDialog();
                // A failed resolution shows the error string chosen by the request code, for
                // example the invalid-image text for a picked image.
                if (ZmFileUtils.isInvalid(path, dataUri)) {
                    AlertDialogUtil.showErrorAlert(zmActivity, fragmentManager, invalidStringId, true);
                } else {
                    if (dialog != null && !isMarkedAsGrabShare) {
                        dialog.setShareSource(2, path, true);
                        dialog.showAlert(fragmentManager);
                    } else {
                        shareFileFromPath(path, false);
                    }
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();

                // A cancelled task gets no onPostExecute, so the loading dialog is closed here.
                dismissLoadingDialog();

                ZMLog.d(getLogTag(), "mTaskLoadLocalFile onCancelled");
            }

            @Override
            public void onPreExecute() {
                ZMLog.d(getLogTag(), "mTaskLoadLocalFile onPreExecute");
                super.onPreExecute();

                // Shows the dialog whose cancel or dismiss stops this task.
                showLoadingDialog();
            }
        };
        loadFileTask.execute();
    }

    /**
     * Starts a screen share from a capture Intent. On Android 7 or later without overlay
     * permission, it first sends the user to the system overlay settings screen.
     */
    private void shareWithOverlayCheck(Intent data) {
        FragmentActivity zmActivity = getActivity();
        if (data == null || zmActivity == null) {
            return;
        }

        if (ZmOsUtils.isAtLeastN() && !Settings.canDrawOverlays(zmActivity)) {
            if (ZMAdapterOsBugHelper.getInstance().isNeedListenOverlayPermissionChanged()) {
                // Some devices need the permission change watched. The 1020 result in
                // onActivityResult stops this listener.
                ZMAdapterOsBugHelper.getInstance().startListenOverlayPermissionChange(zmActivity);
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + ZmAppUtils.getHostPackageName(zmActivity)));

            // Saved before the launch, because the 1020 result may come back without the Intent.
            pendingIntent = data;
            // If the settings screen cannot be launched, the share-failed alert is shown and
            // pendingIntent stays set.
            if (!ActivityLauncher.startActivityForResult(zmActivity, intent, 1020)) {
                AlertDialogUtil.showErrorAlert(zmActivity, zmActivity.getSupportFragmentManager(),
                        R.string.zm_alert_start_share_fail, true);
            }
        } else {
            startShare(data);
        }
    }

    /**
     * Last step of a screen share. It checks that the meeting allows sharing, hides the
     * picture-in-picture view, and hands the capture Intent to ShareConfigManager.
     */
    private void startShare(Intent data) {
        FragmentActivity zmActivity = getActivity();
        if (data == null || zmActivity == null) {
            return;
        }
        if (!MeetingStateUtils.isSharingEnabled()) {
            ZMLog.i(getLogTag(), "startShare is failed");
            AlertDialogUtil.showErrorAlert(zmActivity, zmActivity.getSupportFragmentManager(),
                    R.string.zm_alert_start_share_fail, true);
            return;
        }

        PipControlModel pipViewModel = (PipControlModel) ConfViewModelProvider
                .getInstance().getViewModel(zmActivity,
                        PipViewModel.class.getName());
        if (pipViewModel != null) {
            pipViewModel.hidePip();
        }

        // For direct-share clients, the share view model's mode is switched before the share
        // begins.
        if (MeetingUtils.isDirectShareClient()) {
            ShareControlViewModel shareViewModel = (ShareControlViewModel) ConfViewModelProvider
                    .getInstance().getViewModel(zmActivity, ShareControlViewModel.class.getName());
            if (shareViewModel != null) {
                shareViewModel.setShareMode(2);
            }
        }

        ShareConfigManager.getInstance().startShareFromIntent(data);
    }

    /**
     * Shows the failed_promt extra, falling back to the auth-token failure string when the extra
     * is null or empty.
     */
    private void showShareFailedPrompt(Intent data, FragmentManager fragmentManager) {
        Activity activity = getActivity();
        if (data == null || activity == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String failedPromt = bundle.getString("failed_promt");
        AlertDialogUtil.showMessageAlert(fragmentManager,
                ZmStringUtils.isEmptyOrNull(failedPromt) ?
                        activity.getString(R.string.zm_alert_auth_token_failed_msg) :
                        failedPromt,
                false);
    }

    /**
     * Acts on a share option chosen from the menu. Depending on the option, it opens a picker
     * whose result returns through onActivityResult, opens a cloud storage URL, shows the URL
     * dialog, or starts the screen-capture prompts.
     */
    private void chooseShare(ShareOptionType type) {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            // A missing activity is reported through ZmExceptionDumpUtils, and nothing is opened.
            ZmExceptionDumpUtils.throwNullPointException("chooseShare");
            return;
        }
        // Without a conference context nothing is opened, even for options that never read it.
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return;
        }

        if (type == ShareOptionType.SHARE_IMAGE) {
            ZmMimeTypeUtils.selectImageNoDefault(zmActivity, R.string.zm_select_a_image, 1004);
        } else if (type == ShareOptionType.SHARE_URL) {
            ShareActionDialog.showIfNotShowing(zmActivity.getSupportFragmentManager());
        } else if (type == ShareOptionType.SHARE_BOOKMARK) {
            Bundle bundle = new Bundle();
            BookmarkPicker.showForResult(zmActivity, bundle, 1005);
        } else if (type == ShareOptionType.SHARE_BOX) {
            // Each of the four cloud options opens a URL taken from the conference context, and
            // does nothing when that URL is null or empty.
            String boxUrl = defaultConfContext.getShareBoxFileInASUrl();
            if (ZmStringUtils.isEmptyOrNull(boxUrl)) {
                return;
            }
            ZmUIUtils.openURL(zmActivity, boxUrl);
        } else if (type == ShareOptionType.SHARE_DROPBOX) {
            String dropboxURL = defaultConfContext.getShareDropboxFileInASUrl();
            if (ZmStringUtils.isEmptyOrNull(dropboxURL)) {
                return;
            }
            ZmUIUtils.openURL(zmActivity, dropboxURL);
        } else if (type == ShareOptionType.SHARE_GOOGLE_DRIVE) {
            String googleDriveURL = defaultConfContext.getShareGoogleDriveFileInASUrl();
            if (ZmStringUtils.isEmptyOrNull(googleDriveURL)) {
                return;
            }
            ZmUIUtils.openURL(zmActivity, googleDriveURL);
        } else if (type == ShareOptionType.SHARE_ONE_DRIVE) {
            String oneDriveURL = defaultConfContext.getShareOneDriveFileInASUrl();
            if (ZmStringUtils.isEmptyOrNull(oneDriveURL)) {
                return;
            }
            ZmUIUtils.openURL(zmActivity, oneDriveURL);
        } else if (type == ShareOptionType.SHARE_NATIVE_FILE) {
            // Android 10 and later use the system document picker; older versions use the app file
            // list filtered to supportedExtensions. Both report back under request code 1010.
            if (ZmOsUtils.isAtLeastQ()) {
                openDocumentPicker(zmActivity);
            } else {
                ZMFileListActivity.startFileListActivity(zmActivity, ZMLocalFileListAdapter.class,
                        1010, supportedExtensions, null,
                        R.string.zm_btn_share,
                        zmActivity.getString(R.string.zm_msg_file_supported_type_prompt));
            }
        } else if (type == ShareOptionType.SHARE_SCREEN) {
            // Full-screen share first asks for audio recording when screen audio is supported. The
            // custom-screen branch below goes straight to the capture prompt.
            ShareConfigManager.getInstance().setShareScreen(false);
            requestAudioPermissionForShare(zmActivity,
                    ShareConfigManager.isScreenAudioSupported((Context) zmActivity));
        } else if (type == ShareOptionType.SHARE_CUSTOM_SCREEN) {
            ShareConfigManager.getInstance().setShareScreen(true);
            askScreenSharePermission(zmActivity);
        }
    }

    /**
     * Shares a local file by path. When isNeedConfirmDlg is true and an alert is current, the file
     * goes to that alert instead. A null or empty path is ignored.
     */
    private void shareFileFromPath(String path, boolean isNeedConfirmDlg) {
        if (ZmStringUtils.isEmptyOrNull(path)) {
            return;
        }

        FragmentActivity zmActivity = getActivity();

        if (zmActivity == null) {
            // The path is dropped and a warning logged when no activity is attached.
            ConfDebugLog.logWarning("Please note : Exception happens");
            return;
        }

        // Open alerts are closed first, so the error or confirm dialog shown below is the only one
        // on screen.
        AlertDialogUtil.dismissAlerts(zmActivity.getSupportFragmentManager());
        SharePermissionAlertDialog.dismissAlert(zmActivity.getSupportFragmentManager());
        // An unsupported file is passed to AppUtil.delShareTmp before the unsupported-format alert
        // is shown.
        if (!MeetingUtils.isSupportedFile(path)) {
            AppUtil.delShareTmp(path);
            AlertDialogUtil.showErrorAlert(zmActivity, zmActivity.getSupportFragmentManager(),
                    R.string.zm_alert_unsupported_format, true);
            return;
        }

        // If confirmation is requested but no alert is current, the share goes ahead directly.
        if (isNeedConfirmDlg) {
            SharePermissionAlertDialog dialog = SharePermissionAlertHolder.getCurrentAlert();
            if (dialog != null) {
                dialog.setShareSource(2, path, true);
                dialog.showAlert(zmActivity.getSupportFragmentManager());
                return;
            }
        }

        // In picture-in-picture share mode, the floating view is hidden and its state refreshed
        // before the new share starts.
        if (MeetingStateUtils.isPipShareMode()) {
            PipControlModel pipViewModel = (PipControlModel) ConfViewModelProvider
                    .getInstance().getViewModel(getActivity(),
                            PipViewModel.class.getName());
            if (pipViewModel != null) {
                pipViewModel.hidePip();
                pipViewModel.refreshPipState();
            }
        }

        // Locale.US keeps the lower-casing independent of the device locale. "Notes.PDF" goes to
        // sharePdfFile, while "photo.JPG" becomes a file URI for sendUriToPip.
        if (path.toLowerCase(Locale.US).endsWith(".pdf")) {
            sharePdfFile(path);
        } else {
            sendUriToPip(Uri.fromFile(new File(path)));
        }
    }

    /**
     * Sends a PDF to the PipViewModel as a document share. Nothing happens when that view model is
     * not available.
     */
    private void sharePdfFile(String pdfPath) {
        final PipControlModel pipViewModel = (PipControlModel) ConfViewModelProvider
                .getInstance().getViewModel(getActivity(),
                        PipViewModel.class.getName());
        if (pipViewModel != null) {
            pipViewModel.shareDocument(pdfPath, false);
        }
    }

    /**
     * Shares an image file URI through the PipViewModel. Nothing happens when that view model is
     * not available.
     */
    private void sendUriToPip(Uri uri) {
        final PipControlModel pipViewModel = (PipControlModel) ConfViewModelProvider
                .getInstance().getViewModel(getActivity(),
                        PipViewModel.class.getName());
        if (pipViewModel != null) {
            pipViewModel.shareUri(uri);
        }
    }

    /**
     * Reacts to the call-out status command. An ongoing share is stopped when the external limit
     * now disables sharing. Then either a new alert is shown, when sharing is allowed, or the
     * current alert is updated, when it is not.
     */
    private void updateShareExternalLimit(ZMActivity zmActivity, Boolean sendSharing) {
        ZMLog.d(getLogTag(), "shareExternalLimitStatusChanged() called with: sendSharing = [" + sendSharing + "]");
        // In silent mode and in view-only meetings, the change is ignored.
        if (MeetingUtils.isInSilentMode() || ConfUtil.isViewOnlyMeeting2()) {
            return;
        }
        if (ConfInstMgr.getInstance().getCurrentConfInst().isShareDisabledByExternalLimit()
                && ShareConfigManager.getInstance().isSharing()) {
            ConfActivityHelper.stopShareActivity((Context) zmActivity);
        }
        boolean shareExternalLimit = ConfInstMgr.getInstance().getCurrentConfInst().isShareDisabledByExternalLimit();
        FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();
        // With the limit off, a fresh alert is built with type 7. With the limit on and
        // sendSharing true, the picture-in-picture view is hidden and true is passed to the
        // current alert.
        if (!shareExternalLimit) {
            SharePermissionAlertDialog.newInstance(7, false).showAlert(fragmentManager);
        } else {
            SharePermissionAlertDialog dialog = SharePermissionAlertHolder.getCurrentAlert();
            // When the limit is on but no alert is current, nothing is shown.
            if (dialog != null) {
                PipControlModel pipViewModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(zmActivity,
                        PipViewModel.class.getName());
                // Without a PipViewModel, the current alert is left unchanged.
                if (pipViewModel == null) {
                    return;
                }
                if (sendSharing) {
                    pipViewModel.hidePip();
                }
                // sendSharing is non-null here, because the command observer rejects null before
                // calling this method.
                dialog.setSendSharing(sendSharing.booleanValue());
                dialog.showAlert(fragmentManager);
            }
        }
    }

    /**
     * Starts a web view share of a bookmark URL. Nothing happens when the PipViewModel is not
     * available.
     */
    private void shareUrl(String url) {
        PipControlModel pipViewModel = (PipControlModel) ConfViewModelProvider
                .getInstance().getViewModel(getActivity(),
                        PipViewModel.class.getName());
        if (pipViewModel != null) {
            pipViewModel.startWebviewShare(url);
        }
    }

    /**
     * Maps each share LiveData type to its handler and binds them all to the activity. Each
     * handler re-reads the activity and reports a null payload or activity through
     * ZmExceptionDumpUtils instead of acting.
     */
    private void observeShareLiveData(final ZMActivity zmActivity) {
        HashMap<ZmShareLiveDataType, Observer> sinks = new HashMap<>();
        sinks.put(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_CONFIRM, new Observer<ShareOptionType>() {
            @Override
            public void onChanged(ShareOptionType type) {
                if (type == null) {
                    ZmExceptionDumpUtils.throwNullPointException("PRESENTER_SELECT_SHARE_CONFIRM");
                    return;
                }
                // The menu's confirmed option is passed on to chooseShare.
                chooseShare(type);
            }
        });
        sinks.put(ZmShareLiveDataType.PRESENTER_START_SHARE_WEBVIEW, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                PipControlModel pipViewModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(
                        getActivity(), PipViewModel.class.getName());
                if (pipViewModel != null) {
                    // Starts a web view share of the URL sent by the presenter event.
                    pipViewModel.startWebviewShare(url);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("PRESENTER_START_SHARE_WEBVIEW");
                }
            }
        });
        sinks.put(ZmShareLiveDataType.PRESENTER_SHOW_SHARE_PERMISSION, new Observer<RowInfo>() {
            @Override
            public void onChanged(RowInfo rowInfo) {
                FragmentActivity zmActivity = getActivity();
                if (zmActivity == null || rowInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("PRESENTER_SHOW_SHARE_PERMISSION");
                    return;
                }
                // The row's type and selectable flag build the dialog, and its position and label
                // become the share source.
                SharePermissionAlertDialog dlg = SharePermissionAlertDialog.newInstance(rowInfo.getType(),
                        rowInfo.isSelectable());
                dlg.setShareSource(rowInfo.getPosition(), rowInfo.getLabel());
                dlg.showAlert(zmActivity.getSupportFragmentManager());
            }
        });
        sinks.put(ZmShareLiveDataType.SHARE_CLICK_STOP_SCREEN_SHARE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dummy) {
                ZMActivity activity = getActivity();
                if (dummy == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_CLICK_STOP_SCREEN_SHARE");
                    return;
                }
                // Stops the ongoing share when its stop control is clicked.
                ConfActivityHelper.stopShareActivity((Context) activity);
            }
        });
        sinks.put(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dummy) {
                ZMActivity activity = getActivity();
                if (dummy == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_PAUSE_STATUS_CHANGED");
                    return;
                }
                // When this preference is true, no stopped-video toast is shown.
                if (PreferenceUtil.readBooleanValue("sdk_enable_video_on_when_my_share", false)) {
                    return;
                }
                String toastText = activity.getString(R.string.zm_msg_share_video_stopped_promt);
                ConfDialogViewModel viewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                        ConfDialogViewModel.class.getName());
                // The toast's y offset comes from the dialog view model, so the toast is skipped
                // when that model is missing.
                if (viewModel == null) {
                    return;
                }
                // centered (Gravity.CENTER) while sharing
                ZMToast.show(activity.getApplicationContext(), toastText, 1,
                        ShareConfigManager.getInstance().isSharing() ? Integer.valueOf(17) : null, 0,
                        viewModel.getToastLayout().getYOffset());
            }
        });
        sinks.put(ZmShareLiveDataType.PT_START_APPSHARE, new Observer<PtAppShareData>() {
            @Override
            public void onChanged(PtAppShareData dt) {
                ZMActivity activity = getActivity();
                if (dt == null || activity == null || ZmStringUtils.isEmptyOrNull(dt.getAppUrl())) {
                    ZmExceptionDumpUtils.throwNullPointException("PT_START_APPSHARE");
                    return;
                }
                // Starts app sharing with the URL from the event, after an empty URL has been
                // rejected above.
                ConfActivityHelper.startAppShare(zmActivity, dt.getAppUrl());
            }
        });
        sinks.put(ZmShareLiveDataType.PT_ASK_SHAREFILE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dummy) {
                ZMActivity zmActivity = getActivity();
                if (dummy == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("PT_ASK_SHAREFILE");
                    return;
                }
                // The payload only triggers the check; the file URI itself is read from
                // ConfDataHelper.
                checkShareFileFromPT();
            }
        });
        sinks.put(ZmShareLiveDataType.SHARE_BYPATHEXTENSION, new Observer<ShareByPathData>() {
            @Override
            public void onChanged(ShareByPathData dt) {
                ZMActivity zmActivity = getActivity();
                if (dt == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_BYPATHEXTENSION");
                    return;
                }
                // The event's flag decides whether the current alert confirms the share first.
                shareFileFromPath(dt.getPath(), dt.isShowPermissionDialog());
            }
        });
        sinks.put(ZmShareLiveDataType.PRESENTER_START_SHARE_SCREEN, new Observer<Intent>() {
            @Override
            public void onChanged(Intent dt) {
                ZMActivity zmActivity = getActivity();
                if (dt == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("PRESENTER_START_SHARE_SCREEN");
                    return;
                }
                // A capture Intent sent by the presenter goes through the same overlay check as a
                // capture result.
                shareWithOverlayCheck(dt);
            }
        });
        sinks.put(ZmShareLiveDataType.SHARE_SETTING_TYPE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dummy) {
                FragmentActivity zmActivity = getActivity();
                if (dummy == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }
                // Closes the share menu and the alert when the share setting type changes.
                ShareActionSheet.dismiss(zmActivity.getSupportFragmentManager());
                SharePermissionAlertDialog.dismissAlert(zmActivity.getSupportFragmentManager());
            }
        });
        sinks.put(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean sharing) {
                FragmentActivity zmActivity = getActivity();
                if (sharing == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_EVENT_MY_SHARE_STATUS_CHANGED");
                    return;
                }
                // Only a start is handled; a stop event does nothing here.
                if (sharing) {
                    notifyShareViewModel();
                    // show my share status
                    MeetingStateUtils.showMyShareStatusPrompt(zmActivity.getSupportFragmentManager());
                }
            }
        });
        sinks.put(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean sharing) {
                ZMActivity zmActivity = getActivity();
                if (sharing == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED");
                    return;
                }
                if (sharing) {
                    // Only a start by another participant triggers the notice and the status
                    // prompt.
                    observeOtherShareStarted();
                }
            }
        });

        LiveDataBinder.addShareLiveDataObservers(zmActivity, zmActivity, sinks);
    }

    /**
     * Requests RECORD_AUDIO only when audio is needed and not yet granted; otherwise it goes
     * straight to the capture prompt. The request comes back as code 1027 in onActivityResult.
     */
    private void requestAudioPermissionForShare(final ZMActivity zmActivity, boolean audioNeeded) {
        if (!audioNeeded) {
            askScreenSharePermission(zmActivity);
            return;
        }
        if (!ZmPermissionUtils.hasPermission(zmActivity, "android.permission.RECORD_AUDIO")) {
            zmActivity.zm_requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1027);
        } else {
            askScreenSharePermission(zmActivity);
        }
    }

    /**
     * Launches the system screen-capture consent screen with request code 1013 when an activity
     * can handle it. Below Android 5.0, or with no handler, nothing happens.
     */
    private void askScreenSharePermission(ZMActivity zmActivity) {
        if (!ZmOsUtils.isAtLeastL()) {
            return;
        }
        final MediaProjectionManager manager =
                (MediaProjectionManager) zmActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (manager != null
                && ZmMimeTypeUtils.hasActivityForIntent(zmActivity, manager.createScreenCaptureIntent())) {
            // A launch failure is logged and the flow stops there.
            try {
                ActivityLauncher
                        .startActivityForResult(zmActivity, manager.createScreenCaptureIntent(), 1013);
            } catch (Exception e) {
                ZMLog.e(getLogTag(), e, "askScreenSharePermission failed");
            }
        }
    }

    /**
     * Shares a file URI handed over from outside the meeting and clears it once handled.
     * Direct-share clients, an ongoing share, view-only meetings and a null path clear it without
     * sharing. A missing front activity or an ungranted storage permission returns without
     * clearing, so a later PT_ASK_SHAREFILE can try again.
     */
    private void checkShareFileFromPT() {
        Uri shareFleFromPT = ConfDataHelper.getInstance().getShareFleFromPT();
        if (shareFleFromPT == null) {
            return;
        }

        if (MeetingUtils.isDirectShareClient() || ShareConfigManager.getInstance().isSharing()) {
            ZMLog.e(getLogTag(), "onPTAskShareFile: direct share or share screen");
            ConfDataHelper.getInstance().clearShareInfoFromPT();
            return;
        }

        if (ConfUtil.isViewOnlyMeeting2()) {
            ZMLog.e(getLogTag(), "onPTAskShareFile: isViewOnlyMeeting");
        } else {
            // Uses the front activity rather than getActivity().
            ZMActivity zmActivity = ZMActivity.getFrontActivity();
            if (zmActivity == null) {
                return;
            }

            String path = shareFleFromPT.getPath();
            if (path != null) {
                // Requests the permission with code 1029 when it is missing, and shares only when
                // it is already granted.
                if (ZmPermissionUtils.checkAndRequestPermission(zmActivity, "android.permission.READ_EXTERNAL_STORAGE",
                        1029)) {
                    ZMLog.i(getLogTag(), "onPTAskShareFile OK, showShareFileTip = " + ConfDataHelper.getInstance().isShowShareFileTip());
                    // Passes true, so the current alert, if any, confirms the share first.
                    shareFileFromPath(path, true);
                    ConfDataHelper.getInstance().clearShareInfoFromPT();
                } else {
                    ZMLog.e(getLogTag(), "onPTAskShareFile error: request storage permission");
                }
                return;
            }
        }

        ConfDataHelper.getInstance().clearShareInfoFromPT();
    }

    /**
     * Any MIME type can be picked, because shareFileFromPath checks the format afterwards.
     */
    private void openDocumentPicker(ZMActivity zmActivity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ActivityLauncher.startActivityForResult(zmActivity, intent, 1010);
    }

    /**
     * Tells the dialog view model that a share started. It is skipped when that view model is not
     * available.
     */
    private void notifyShareViewModel() {
        ConfDialogViewModel viewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(),
                        ConfDialogViewModel.class.getName());

        if (viewModel != null) {
            viewModel.notifyShareStarted();
        }
    }

    /**
     * The view model is notified even without an activity; only the status prompt needs one.
     */
    private void observeOtherShareStarted() {
        notifyShareViewModel();

        FragmentActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        // show share status
        MeetingStateUtils.showOtherShareStatusPrompt(zmActivity.getSupportFragmentManager());
    }

    /**
     * Called from both dialog listeners and from release, and nulls the field either way.
     * cancel(true) may interrupt the wait in loadSelectedFile's background step.
     */
    private void cancelLoadLocalFileTask() {
        if (loadFileTask == null) {
            return;
        }
        // A task that is already cancelled is only forgotten.
        if (loadFileTask.isCancelled()) {
            loadFileTask = null;
        } else {
            ZMLog.d(getLogTag(), "cancleLoadLocalFileTask");
            loadFileTask.cancel(true);
            loadFileTask = null;
        }
    }

    /**
     * Binds conference command observers, keyed by command id in a SparseArray.
     */
    private void initCmdLiveData(ZMActivity zmActivity) {
        SparseArray<Observer> observer = new SparseArray<>();
        // call out status changed
        observer.put(218, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dummy) {
                ZMActivity zmActivity = getActivity();
                if (dummy == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_CALL_OUT_STATUS_CHANGED");
                    return;
                }
                // The Boolean payload is passed on as sendSharing.
                updateShareExternalLimit(zmActivity, dummy);
            }
        });

        // whiteboard share permission changed
        observer.put(235, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dummy) {
                ZMActivity zmActivity = getActivity();
                if (dummy == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_SHARE_WHITEBOARD_PERMISSION_CHANGED");
                    return;
                }
                // Refreshes the toolbar state when the whiteboard share permission changes.
                ToolbarAccessUtil.updateToolbarState(zmActivity, true);
            }
        });

        LiveDataBinder.addConfCmdObservers(zmActivity, zmActivity, observer);
    }

    /**
     * Creates a new ProgressDialog on each call. Cancelling or dismissing it cancels the file task
     * and clears loadingDialog.
     */
    private void showLoadingDialog() {
        ZMLog.d(getLogTag(), "mDlgLoadingToShare show");

        Activity zmActivity = getActivity();
        if (zmActivity == null) {
            ConfDebugLog.logWarning("Please note : Exception happens");
            return;
        }
        loadingDialog = new ProgressDialog(zmActivity);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setMessage(zmActivity.getString(R.string.zm_msg_loading));
        loadingDialog.setCancelable(true);
        // Cancelling the dialog, for example with Back, stops the file task.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ZMLog.d(getLogTag(), "mDlgLoadingToShare onCancel");

                cancelLoadLocalFileTask();
                loadingDialog = null;
            }
        });
        // Dismissal by any route, including dismissLoadingDialog, also cancels the task.
        // onPostExecute nulls loadFileTask first, so a finished task is left alone.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ZMLog.d(getLogTag(), "mDlgLoadingToShare onDismiss");

                cancelLoadLocalFileTask();
                loadingDialog = null;
            }
        });
        loadingDialog.show();
    }

    /**
     * Clearing the field is left to the dialog's listeners.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        ZMLog.d(getLogTag(), "mDlgLoadingToShare dismiss");
        loadingDialog.dismiss();
    }

    /**
     * DISMISS_TEMP_TIPS also closes the loading dialog, which through its dismiss listener cancels
     * a running file task.
     */
    private void initTempTipsLiveData(ZMActivity zmActivity) {
        HashMap<ZmConfLiveDataType, Observer> sinks = new HashMap<>();
        sinks.put(ZmConfLiveDataType.DISMISS_TEMP_TIPS, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dummy) {
                if (dummy == null) {
                    ZmExceptionDumpUtils.throwNullPointException("DISMISS_TEMP_TIPS");
                    return;
                }
                dismissLoadingDialog();
            }
        });

        LiveDataBinder.addConfLiveDataObservers(zmActivity, zmActivity, sinks);
    }

    /**
     * Activity results for sharing arrive as LiveData events and are forwarded to
     * onActivityResult.
     */
    private void initShareActivityLiveData(ZMActivity zmActivity) {
        HashMap<ZmShareLiveDataType, Observer> sinks = new HashMap<>();
        sinks.put(ZmShareLiveDataType.PRESENTER_SHARE_ACTIVITY_REQUEST, new Observer<ShareActivityResultData>() {
            @Override
            public void onChanged(ShareActivityResultData dt) {
                ZMLog.d(getLogTag(), "onChanged: SHAREVIEW_ONACTIVITYRESULT");
                if (dt == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHAREVIEW_ONANNOTATEONATTENDEESTARTDRAW");
                    return;
                }
                onActivityResult(dt.getRequestCode(), dt.getResultCode(), dt.getData());
            }
        });

        LiveDataBinder.addShareLiveDataObservers(zmActivity, zmActivity, sinks);
    }

    @Override
    public void release() {
        // The task is cancelled before the dialog is dismissed, and the field is nulled directly
        // here rather than left to the listener.
        cancelLoadLocalFileTask();
        dismissLoadingDialog();
        loadingDialog = null;
        super.release();
    }

    @Override
    public void attach(ZMActivity zmActivity) {
        // The base attach runs first, then all observers are registered against the activity.
        super.attach(zmActivity);

        initCmdLiveData(zmActivity);
        initTempTipsLiveData(zmActivity);
        observeShareLiveData(zmActivity);
        initShareActivityLiveData(zmActivity);
    }

    @Override
    public String getLogTag() {
        return "ZmConfShareUIProxy";
    }
}
