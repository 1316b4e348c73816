/*
 * Extends the audio-connect dialog so that it reacts to live conference events while shown.
 * onCreateDialog registers three observer groups on one shared liveDataMgr, tied to the fragment's
 * view lifecycle owner: a silent-mode change calls dismissIfNeeded, a change of the local user's
 * audio type calls refreshMyself, and user command 41 carrying raise-hand data is forwarded to
 * onConfUserEvent. onDestroyView removes all of them before the base class tears the view down.
 * showForUser passes the conference user id under "arg_user_id".
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.RaiseHandData;

public class ConfStatusDialog extends AudioConnectDialog {
    /**
     * One manager per dialog holds every observer registered below, so a single removeAllObservers
     * call can release them together.
     */
    public ConfAppIconLiveData liveDataMgr = new ConfAppIconLiveData();

    public static void showForUser(ZMActivity activity, long confUserId) {
        // A null activity gives no fragment manager to show through, so the call does nothing.
        if (activity == null) {
            return;
        }
        ConfStatusDialog dialog = new ConfStatusDialog();
        Bundle args = new Bundle();
        args.putLong("arg_user_id", confUserId);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ConfStatusDialog.class.getName());
    }

    private void observeSilentMode() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean silent) {
                dismissIfNeeded();
            }
        });

        liveDataMgr.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), observerMap);
    }

    private void observeAudioType(){
        HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, new Observer<Long>() {
            @Override
            public void onChanged(Long audioType) {
                // A null payload is reported through ZmExceptionDumpUtils and the refresh is
                // skipped.
                if (audioType == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MY_AUDIO_TYPE_CHANGED");
                    return;
                }

                refreshMyself();
            }
        });

        liveDataMgr.addConfUICmdObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), observerMap);
    }

    private void observeRaiseHand() {
        SparseArray<Observer> observerMap = new SparseArray<>();
        // Keyed by the user command number 41; a null payload is reported and not forwarded.
        observerMap.put(41, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData raiseHandData) {
                if (raiseHandData == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_RAISE_HAND");
                    return;
                }

                onConfUserEvent(raiseHandData);
            }
        });

        liveDataMgr.addUserCmdObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), observerMap);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Observers are registered before the base class builds the dialog, and again each time
        // the dialog is created.
        observeRaiseHand();
        observeAudioType();
        observeSilentMode();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the base teardown so that no callback reaches a dialog
        // whose view is gone.
        liveDataMgr.removeAllObservers();
        super.onDestroyView();
    }
}
