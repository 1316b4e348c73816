/*
 * Shows an alert offering to reclaim the host role. The positive button calls
 * MeetingUtils.reclaimHost(), and the negative button only closes the dialog, with a label that
 * matches the user's current role.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * A dialog that lets the user either reclaim host or stay in the current role
 * (co-host, panelist or participant).
 */
public class ReclaimHostDialog extends ZMDialogFragment {

    /**
     * Does nothing without a fragment manager. Otherwise it uses showNow, so the fragment is added
     * before show returns, tagged with the class name and given an empty arguments bundle.
     */
    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        ReclaimHostDialog dialog = new ReclaimHostDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, ReclaimHostDialog.class.getName());
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();

        // With no attached activity there is no context to load strings from, so an empty dialog
        // is returned; onCreateDialog must not return null.
        if (context == null) {
            return createEmptyDialog();
        }

        String message = context.getString(R.string.zm_alert_reclaim_host_294520, MeetingUtils.getHostName());

        // Co-host is checked first, then panelist, and anything else falls to participant, so a
        // user for whom both isCoHost and isPanelist are true gets the co-host label.
        String negative = context.getString(
            MeetingUtils.isCoHost() ? R.string.zm_btn_stay_cohost_294520 :
                MeetingUtils.isPanelist() ? R.string.zm_btn_stay_panelist_294520 : R.string.zm_btn_stay_participant_294520
        );

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.zm_btn_reclaim_host_294520, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MeetingUtils.reclaimHost();
            }
        });

        // A null listener means this button only dismisses the dialog and takes no meeting action.
        builder.setNegativeButton(negative, null);

        builder.setVerticalOptionStyle(true);

        return builder.create();
    }

}
