package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * The host's request that this client talk: the ask-to-speak prompt, whose Unmute unmutes this
 * client in the meeting. One prompt at a time; it closes when the host withdraws the request.
 */
public class AllowTalkDialogHelper {
    public static final String TAG = AllowTalkDialog.class.getName();

    public static void show(FragmentManager fm) {
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            new AllowTalkDialog().show(fm, TAG);
        }
    }

    public static void dismiss(FragmentManager fm) {
        ZMDialogFragment.dismiss(fm, TAG);
    }

    public static class AllowTalkDialog extends AskToSpeakDialog {
        @Override
        public void onUnmute() {
            ConfInstMgr.getInstance().getDefaultConfInst().getAudioObj().startAudio();
        }
    }
}
