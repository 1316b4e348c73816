package com.belrozo.videobox.confapp.meeting.actionsheet;

import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * The sheet of share options, shown under its class name.
 */
public class ShareActionSheet {

    /** Dismisses the sheet, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return ZMDialogFragment.dismiss(fm, ShareActionSheet.class.getName());
    }
}
