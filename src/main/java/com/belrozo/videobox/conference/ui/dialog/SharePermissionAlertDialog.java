/*
 * Builds and drives a share-permission alert. newInstance stores the alert type and a view-audio
 * flag in the arguments, and setShareSource records the action and what to share. Static helpers
 * dismiss the alert by tag, one of them only when the showing alert has the given type.
 * performAction branches on alertType and then on actionType. It requests share permission, shares
 * or opens a document, or shares a screen-capture result through the picture-in-picture control
 * model, or it stops presenting to a room.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.ui.bottomsheet.BottomSheetDismisser;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ShareRequestHelper;

public class SharePermissionAlertDialog extends BaseAlertDialog {
    public static final String TAG = "ZmNewSharePermissionAlertDialog";

    public static SharePermissionAlertDialog newInstance(int shareAlertType, boolean viewAudio) {
        ZMLog.i(TAG, "SharePermissionAlertDialog shareAlertType = " + shareAlertType);
        SharePermissionAlertDialog fragment = new SharePermissionAlertDialog();
        Bundle args = new Bundle();
        // Argument keys for the alert type and the view-audio flag.
        args.putInt("share_alert_msg", shareAlertType);
        args.putBoolean("share_alert_view_audio", viewAudio);
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean dismissAlert(FragmentManager fragmentManager) {
        return ZMDialogFragment.dismiss(fragmentManager, TAG);
    }

    /**
     * Returns true only when an alert under TAG exists and its alertType equals type. With type 3
     * showing, a call with 5 returns false and leaves the alert up.
     */
    public static boolean dismissAlertByType(FragmentManager fragmentManager, int type) {
        ZMLog.i(TAG, "SharePermissionAlertDialog type = " + type);
        if (fragmentManager == null) {
            return false;
        }
        try {
            // The cast throws if another fragment holds this tag; the catch below turns that, or
            // any other failure, into false.
            SharePermissionAlertDialog zmDialogFragment = (SharePermissionAlertDialog) fragmentManager.findFragmentByTag(TAG);
            if (zmDialogFragment != null) {
                ZMLog.i(TAG, "SharePermissionAlertDialog zmDialogFragment.alertType = " + zmDialogFragment.alertType);
                if (zmDialogFragment.alertType != type) {
                    return false;
                } else {
                    zmDialogFragment.dismiss();
                    return true;
                }

            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** Whether this client sends its share to the meeting while the alert is up. */
    public boolean sendSharing;

    public SharePermissionAlertDialog() {
    }

    /** The share the alert acts on: its action (see performAction) and a screen-capture result. */
    public void setShareSource(int actionType, Intent shareIntent) {
        this.actionType = actionType;
        this.shareIntent = shareIntent;
    }

    /** The share the alert acts on: its action (see performAction) and a document or URL. */
    public void setShareSource(int actionType, String fileId) {
        this.actionType = actionType;
        this.fileId = fileId;
    }

    /** The same for a file or URL picked on this device, which the alert shares the same way. */
    public void setShareSource(int actionType, String fileId, boolean picked) {
        setShareSource(actionType, fileId);
    }

    public void setSendSharing(boolean sendSharing) {
        this.sendSharing = sendSharing;
    }

    @Override
    public void onDismissRequested() {
        // A dismissal request closes the bottom sheets through the activity's support fragment
        // manager; without an activity nothing happens.
        FragmentActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            return;
        }

        BottomSheetDismisser.dismiss(activity.getSupportFragmentManager());
    }

    public void showAlert(FragmentManager fragmentManager) {
        // shouldShow is called with null arguments, and showNow adds the alert right away.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void performAction() {
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            return;
        }

        // Alert type 3 branches on actionType: 0 requests share permission, 1 and 2 share fileId,
        // 3 opens fileId, and 4 shares the stored intent. Each document branch needs the control
        // model and a non-empty fileId, and any other action does nothing.
        if (alertType == 3) {
            PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(activity, PipViewModel.class.getName());
            if (actionType == 0) {
                ShareRequestHelper.requestSharePermission(activity);
            } else if (actionType == 1 || actionType == 2) {
                if (pipControlModel != null && !ZmStringUtils.isEmptyOrNull(fileId)) {
                    pipControlModel.shareDocument(fileId, false);
                }
            } else if (actionType == 3) {
                if (pipControlModel != null && !ZmStringUtils.isEmptyOrNull(fileId)) {
                    pipControlModel.openDocument(fileId);
                }
            } else if (actionType == 4) {
                if (pipControlModel != null && shareIntent != null) {
                    pipControlModel.shareFromIntent(shareIntent);
                }
            }
        } else if (alertType == 2
                || alertType == 1
                || alertType == 4
                || alertType == 7) {
            // Alert types 1, 2, 4 and 7 only stop presenting to a room, and only while a
            // presentation is running.
            if (MeetingUtils.isPresentingToRoom()){
                PTAppDelegation.getInstance().stopPresentToRoom(false);
            }
        } else if (alertType == 5) {
            // Type 5 shares fileId whatever actionType is; any alert type not handled above does
            // nothing.
            PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(activity, PipViewModel.class.getName());
            if (pipControlModel != null && !ZmStringUtils.isEmptyOrNull(fileId)) {
                pipControlModel.shareDocument(fileId, false);
            }
        }
    }
}
