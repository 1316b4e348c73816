/*
 * Base dialog that closes itself in response to user-list and role-change events. onCreateDialog
 * registers two observer sets on its own ConfAppIconLiveData, bound to the fragment's view
 * lifecycle owner, and onDestroyView removes them. UI-event updates whose index is 1 go to
 * onUserListChanged. Four command ids all go to onUserRoleChanged. Both delegate to the parent
 * class's dismiss helpers.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.RaiseHandData;

public abstract class LiveDataObserverDialog extends UserTrackingDialog {

    /**
     * One instance per dialog holds both observer sets, so a single removeAllObservers call clears
     * both.
     */
    public ConfAppIconLiveData liveDataManager = new ConfAppIconLiveData();
    private void observeUserUiEvents() {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewOptions>() {
            @Override
            public void onChanged(ConfViewOptions options) {
                if (options == null) {
                    // A null payload is reported through ZmExceptionDumpUtils; if that call
                    // returns, the update is skipped.
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_UI_EVENTS");
                    return;
                }
                // The options' count value is passed on as the first argument of
                // onUserListChanged. Any index other than 1 is ignored.
                int locType = options.getIndex();
                int action = options.getCount();
                final List<Long> userList = options.getIds();
                
                if (locType == 1) {
                    onUserListChanged(action, userList);
                }
            }
        });
        this.liveDataManager.addObservers(this.getActivity(),ZmUIUtils.getFragmentViewLifecycleOwner(this),map);
    }

    private void observeCommands() {
        // Keyed by command id. All four entries below react in the same way, and each reports a
        // null payload under its own label.
        SparseArray<Observer> array = new SparseArray<>();
        array.put(1, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_HOST_CHANGED");
                    return;
                }
                onUserRoleChanged(data.getConfInstType(), data.getUserId());
            }
        });
        array.put(50, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                onUserRoleChanged(data.getConfInstType(), data.getUserId());
            }
        });
        array.put(51, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_REVOKECOHOST");
                    return;
                }
                onUserRoleChanged(data.getConfInstType(), data.getUserId());
            }
        });
        array.put(27, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                onUserRoleChanged(data.getConfInstType(), data.getUserId());
            }
        });
        this.liveDataManager.addUserCmdObservers(this.getActivity(),ZmUIUtils.getFragmentViewLifecycleOwner(this),array);
    }

    /** Users of this instance type left: the dialog closes when its user is among them. */
    public void onUserListChanged(int confInstType, List<Long> userIds) {
        dismissIfAnyUserIn(confInstType, userIds);
    }

    /** A user's role changed: the dialog closes when that user is this client or the dialog's user. */
    public void onUserRoleChanged(int confInstType, long userId) {
        dismissIfUserMatches(confInstType, userId);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The observers are registered before the parent builds the dialog.
        observeCommands();
        observeUserUiEvents();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the parent tears down the view.
        this.liveDataManager.removeAllObservers();
        super.onDestroyView();
    }
}
