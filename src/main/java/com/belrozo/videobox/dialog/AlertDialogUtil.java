package com.belrozo.videobox.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting screen's share alerts, one at a time under one tag: a share that could not start
 * (with the engine's error code).
 */
public class AlertDialogUtil {
    public static final String TAG = "ShareAlertDialog";

    /** isScreenShare: a screen share failed, else a share of content. */
    public static void showShareStartFailed(Context context, FragmentManager fm, int error, boolean isScreenShare) {
        dismiss(fm);
        String message = context.getString(isScreenShare ? R.string.zm_msg_share_screen_failed
                : R.string.zm_msg_share_failed, error);
        LobbyAlertFragment.newInstanceWithMessage(message).show(fm, TAG);
    }

    public static boolean dismiss(FragmentManager fm) {
        return ZMDialogFragment.dismiss(fm, TAG);
    }
}
