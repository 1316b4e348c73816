/*
 * Decides whether to prompt the user to save annotations, shows that prompt, and carries out the
 * user's choice. checkAndPrompt either shows the dialog or records that a prompt is pending.
 * Static fields that are not declared here (dialogShowing, dismissed, hasPendingPrompt,
 * needCloseDialog, countDownTimer, promptTimestamp) keep state across instances, and resetState
 * clears them while broadcasting a dismiss command. While the dialog is shown, it listens through
 * liveData for dismiss, update and share-user-changed commands. A choice to save sends a save
 * command when storage write permission is already granted, or requests that permission when the
 * caller asks for it.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.conf.util.ConfUtil;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.share.ShareConfigManager;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ConfUiCmdData;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.ShareActiveUserEvent;

/**
 * Dialog asking whether to save annotations when a share from the main room is received
 * in a breakout room.
 * */
public class SaveAnnotationsDialog extends BaseSaveAnnotationsDialog {
    public static final String TAG = "ZmNewSaveAnnotationsDialog";

    public ConfAppIconLiveData liveData = new ConfAppIconLiveData();

    /**
     * The tag here is the class name rather than TAG, and null arguments are passed to shouldShow.
     * Because showNow is synchronous, the flags below are set only after the fragment has been
     * added.
     */
    public static void showIfNeeded(FragmentManager fragmentManager) {
        String className = SaveAnnotationsDialog.class.getName();
        if (!shouldShow(fragmentManager, className, null)) {
            return;
        }
        SaveAnnotationsDialog dialog = new SaveAnnotationsDialog();
        prepareShow();
        dialog.showNow(fragmentManager, className);
        dialogShowing = true;
        dismissed = false;
    }

    /**
     * check if should prompt save annotations, if yes, show this dialog
     * @return true if a prompt is already pending or the dialog was shown
     * */
    public static boolean checkAndPrompt(ZMActivity activity) {
        // A pending prompt short-circuits: the method returns true without showing anything.
        if (isPromptPending()) {
            return true;
        }
        ShareSessionMgr shareSessionMgr = ConfUtil.getShareObj();
        // If sharing is blocked, the activity or share object is missing, the share session needs
        // no prompt, or canPrompt fails, the prompt is marked pending and the method returns
        // false. canPrompt is evaluated only when every earlier check passes.
        if (ShareConfigManager.getInstance().isShareBlocked() || activity == null || shareSessionMgr == null  || !shareSessionMgr.needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoom() || !canPrompt()) {
            setPromptPending(true);
            return false;
        } else {
            showIfNeeded(activity.getSupportFragmentManager());
            return true;
        }
    }

    public static void resetState() {
        needCloseDialog = false;
        // The dismiss command carries Boolean.FALSE. An open dialog's observer therefore records a
        // choice not to save and then closes.
        ConfStateDispatcher.getInstance().dispatchUiCmd(new ConfUiEvent<>(new ConfUiCmdData(0,
                ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG), Boolean.FALSE));
        dismissed = true;

        // The timer is cancelled and cleared so a later prompt does not see a stale countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        promptTimestamp = 0;
        hasPendingPrompt = true;
        dialogShowing = false;
    }

    private void observeUiCommands() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("DISMISS_SAVE_ANNOTATIONS_DIALOG");
                    return;
                }
                // needRequestPermission is false on this path, so a missing permission never
                // triggers a request; the dialog closes after the choice is handled.
                SaveAnnotationsDialog.this.onSaveAnnotationsChoice(data.booleanValue(), false);
                SaveAnnotationsDialog.this.dismiss();
            }
        });
        hashMap.put(ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(Long data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("UPDATE_SAVE_ANNOTATIONS_DIALOG");
                    return;
                }
                SaveAnnotationsDialog.this.onUpdateSaveAnnotations(data.longValue());
            }
        });
        hashMap.put(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED, new Observer<ShareActiveUserEvent>() {
            @Override
            public void onChanged(ShareActiveUserEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_ACTIVE_USER_CHANGED");
                } else if (event.getType() != 2) {
                    SaveAnnotationsDialog.this.dismiss();
                    onShareStopped();
                    dialogShowing = false;
                }
            }
        });
        this.liveData.addConfUICmdObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), hashMap);
    }

    @Override
    public void onSaveAnnotationsChoice(boolean saveAnnotation, boolean needRequestPermission) {
        // Assumes the host activity is a ZmBaseConfPermissionActivity; any other host makes this
        // cast throw ClassCastException.
        ZmBaseConfPermissionActivity activity = (ZmBaseConfPermissionActivity)getActivity();
        if (activity == null) {
            return;
        }
        if (saveAnnotation) {
            // A result other than 0 (PERMISSION_GRANTED) means storage write is not allowed. With
            // needRequestPermission true, the method requests it with code 1026 and returns early,
            // leaving the flags untouched. Without it, the method falls through and clears state
            // without saving.
            if (activity.zm_checkSelfPermission(
                    "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                if (needRequestPermission) {
                    activity.requestPermission(
                            "android.permission.WRITE_EXTERNAL_STORAGE", 1026, 0L);
                    return;
                }
            } else {
                ConfStateDispatcher.getInstance().getUiCmdHandler().dispatchUiCmd(new ConfUiEvent(new ConfUiCmdData(ConfUtil.getConfinstType2(), ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION), null));
            }
        }
        dialogShowing = false;
        hasPendingPrompt = false;
        // After the flags are cleared, the picture-in-picture model, if present, refreshes its
        // state.
        ConfViewModelProvider provider = ConfViewModelProvider.getInstance();
        PipControlModel pipControlModel = (PipControlModel) provider.getViewModel(activity, PipViewModel.class.getName());
        if (pipControlModel != null) {
            pipControlModel.refreshPipState();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Observers are registered before the base class builds the dialog.
        observeUiCommands();
        return super.onCreateDialog(savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        ZMLog.i(TAG, "onDestroyView, sNeedCloseDialog");
        // Unlike the other dialogs here, observers are removed after super.onDestroyView rather
        // than before it.
        super.onDestroyView();
        this.liveData.removeAllObservers();
    }
}
