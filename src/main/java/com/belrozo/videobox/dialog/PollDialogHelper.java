/*
 * Shows the host's open poll as a list dialog. show checks the conference status for an open poll,
 * and the dialog reads that poll again when it builds its view.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Shows the poll the host has open: its title and its questions. Nothing shows while no poll is
 * open.
 */
public class PollDialogHelper {
    public static final String TAG = "PollDialog";

    public static void show(FragmentManager fragmentManager) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Returns without showing anything when the status is missing, when no poll is open, or
        // when shouldShow rejects TAG.
        if (status == null || status.getOpenPoll() == null
                || !ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        new PollDialog().show(fragmentManager, TAG);
    }

    public static class PollDialog extends ZMDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The Close button is added before the poll is looked up, so the dialog can always be
            // dismissed, even with no content.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                    .setPositiveButton(R.string.zm_btn_close, null);
            IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
            // The poll is read again rather than passed in, so a recreated dialog shows the
            // current poll. If the poll has closed by then, the dialog has only the Close button,
            // with no title or items.
            IDefaultConfStatus.Poll poll = status == null ? null : status.getOpenPoll();
            if (poll != null) {
                // Each question becomes one list item. With a null listener, tapping an item
                // triggers no callback.
                builder.setTitle(poll.title).setItems(poll.questions.toArray(new String[0]), null);
            }
            return builder.create();
        }
    }
}
