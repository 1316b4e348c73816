/*
 * Asks for confirmation to move all participants into or out of GR, with the direction taken from
 * a boolean argument. show stores the flag, and onCreateDialog reads it into moveToGr and builds
 * three vertically stacked buttons: move all, move all including myself, and cancel. The first two
 * call performMove, which passes its flag to GRMgr's enter or leave call depending on moveToGr.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.gr.GRMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class MoveAllToGrDialog extends ZMDialogFragment {
    public static final String KEY_IS_MOVE_TO_GR = "is_move_to_gr";

    /**
     * Holds a meaningful value only after onCreateDialog has read the arguments; performMove
     * depends on it.
     */
    public boolean moveToGr;

    public static void show(ZMActivity activity, boolean moveToGr) {
        MoveAllToGrDialog dialog = new MoveAllToGrDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_MOVE_TO_GR, moveToGr);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), MoveAllToGrDialog.class.getName());
    }

    /**
     * includeMethod is false from the plain "move all" button and true from the "include myself"
     * button.
     */
    private void performMove(boolean includeMethod) {
        if (moveToGr) {
            GRMgr.getInstance().moveAllEnterGR(includeMethod);
        } else {
            GRMgr.getInstance().moveAllLeaveGR(includeMethod);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // Without arguments the direction is unknown, so an empty dialog is returned.
        if (arg == null) {
            return createEmptyDialog();
        }
        moveToGr = arg.getBoolean(KEY_IS_MOVE_TO_GR);

        FragmentActivity ctx = getActivity();
        if (ctx == null) {
            return createEmptyDialog();
        }

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(ctx);
        // The backstage title is used when moving into GR, and the webinar title otherwise.
        builder.setTitle(getString(moveToGr ? R.string.zm_gr_plist_title_move_all_to_backstage_267913 : R.string.zm_gr_plist_title_move_all_to_webinar_267913));
        builder.setPositiveButton(R.string.zm_gr_plist_button_move_all_267913, (dialog, which) -> performMove(false));
        builder.setNeutralButton(R.string.zm_gr_plist_btn_move_all_include_myself_267913, (dialog, which) -> performMove(true));
        builder.setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> dismiss());
        builder.setVerticalOptionStyle(true);
        return builder.create();
    }
}
