package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells a participant that share focus mode is on (only the host and co-hosts see what the
 * participant shares), or, replacing that notice while it shows, that the host turned it off.
 * A notice already shown is replaced by the new one.
 */
public class MeetingDialogHelper {
    public static final String TAG = "ShareFocusModeDialog";

    public static void showDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        ShareSessionMgr share = ConfInstMgr.getInstance().getDefaultConfInst().getShareObj();
        if ((share == null || !share.isShareFocusModeOn()) && fragmentManager.findFragmentByTag(TAG) == null) {
            return;
        }
        ZMDialogFragment.dismiss(fragmentManager, TAG);
        new ShareFocusModeDialog().show(fragmentManager, TAG);
    }

    public static class ShareFocusModeDialog extends ZMDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ShareSessionMgr share = ConfInstMgr.getInstance().getDefaultConfInst().getShareObj();
            boolean on = share != null && share.isShareFocusModeOn();
            return new ZMAlertDialog.Builder(requireActivity())
                    .setTitle(R.string.zm_share_focus_mode_title)
                    .setMessage(on ? R.string.zm_share_focus_mode_on_msg : R.string.zm_share_focus_mode_off_msg)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .create();
        }
    }
}
