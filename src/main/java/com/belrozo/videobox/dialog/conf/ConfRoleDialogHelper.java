package com.belrozo.videobox.dialog.conf;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that a remote admin ("admin") or a remote assistant ("assistant") is in the meeting; the
 * role is also the dialog's tag.
 */
public class ConfRoleDialogHelper {
    public static void show(FragmentManager fm, String role) {
        if (ZMDialogFragment.shouldShow(fm, role, null)) {
            LobbyAlertFragment.newInstance("admin".equals(role) ? R.string.zm_msg_remote_admin_joined
                    : R.string.zm_msg_remote_assistant_joined, 0).show(fm, role);
        }
    }

    public static void dismiss(FragmentManager fm, String role) {
        ZMDialogFragment.dismiss(fm, role);
    }
}
