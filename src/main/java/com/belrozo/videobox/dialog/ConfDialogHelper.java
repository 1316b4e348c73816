/*
 * Shows an alert that this client's video could not start, with the engine's error code, and
 * dismisses it by the same TAG.
 */
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that this client's video could not start, with the engine's error code.
 */
public class ConfDialogHelper {
    public static final String TAG = "CannotStartVideoDialog";

    public static void show(FragmentManager fm, int error) {
        // Clears the alert under TAG before adding the new one, so a second error replaces the
        // first rather than stacking on it.
        dismiss(fm);
        // The string comes from the application instance, since only a FragmentManager is passed
        // in. The error code fills the message's placeholder.
        LobbyAlertFragment.newInstanceWithMessage(VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_msg_cannot_start_video, error)).show(fm, TAG);
    }

    public static void dismiss(FragmentManager fm) {
        ZMDialogFragment.dismiss(fm, TAG);
    }
}
