/*
 * Shows whether the meeting started or stopped being broadcast over NDI. The default conference
 * status picks the message, and the fragment is returned to the caller.
 */
package com.belrozo.videobox.dialog;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that the meeting started (or stopped) being broadcast over NDI, and so seen outside it.
 */
public class NdiBroadcastDialogHelper {
    public static ZMDialogFragment show(ZMActivity activity) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // A null status counts as not broadcasting, so the "stopped" message shows.
        boolean broadcasting = status != null && status.isNDIBroadcasting();
        LobbyAlertFragment dialog = LobbyAlertFragment.newInstance(broadcasting ? R.string.zm_msg_ndi_broadcast_started
                : R.string.zm_msg_ndi_broadcast_stopped, R.string.zm_lbl_ndi);
        // The class name serves as the fragment tag.
        dialog.show(activity.getSupportFragmentManager(), NdiBroadcastDialogHelper.class.getName());
        // The fragment is returned so the caller can keep a handle on it, for example to dismiss
        // it later.
        return dialog;
    }
}
