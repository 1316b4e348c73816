/*
 * Shows an alert whose message follows a promote-or-downgrade request. On first creation the text
 * comes from item.request. Later, onPromoteDeclined and onPanelistCmdResult replace it, and
 * callers reach the showing instance through findDialog to make those calls. The message is kept
 * in saved state, so a recreated dialog shows the latest text.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.videomeetings.R;

/**
 * On the participant list: asks the engine to promote a user to panelist (or change them back to
 * attendee), says that it waits, then says the outcome the participant list's session hands it.
 */
public class PromotePanelistDialog extends ZMDialogFragment {
    public static final String TAG = "PromotePanelistDialog";
    private static final String ARG_ITEM = "item";
    private static final String KEY_MESSAGE = "message";

    public PromoteOrDowngradeItem item;
    public String message;

    public static void show(FragmentManager fm, PromoteOrDowngradeItem item) {
        // Nothing is shown when shouldShow turns this tag down for the manager.
        if (!shouldShow(fm, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        PromotePanelistDialog dialog = new PromotePanelistDialog();
        dialog.setArguments(args);
        // showNow commits synchronously, so findDialog can find the dialog as soon as show
        // returns.
        dialog.showNow(fm, TAG);
    }

    @Nullable
    public static PromotePanelistDialog findDialog(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(TAG);
        return fragment instanceof PromotePanelistDialog ? (PromotePanelistDialog) fragment : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (PromoteOrDowngradeItem) requireArguments().getSerializable(ARG_ITEM);
        // item.request runs only when there is no saved state. A recreated dialog takes the saved
        // text instead.
        message = savedInstanceState != null ? savedInstanceState.getString(KEY_MESSAGE) : item.request(requireContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.zm_btn_ok, null).create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_MESSAGE, message);
    }

    /** The attendee declined to become a panelist. */
    public void onPromoteDeclined(long userId) {
        // This applies only when the item is a promote for the same user id. Declines for other
        // users, or while downgrading, are ignored.
        if (item.promote && userId == item.userId) {
            setMessage(item.declinedText(requireContext()));
        }
    }

    /** The engine's outcome of a promote (promote) or of a change to attendee. */
    public void onPanelistCmdResult(ConfCmdEvent event, boolean promote) {
        // The result is used only when its kind matches this item's direction, so a promote result
        // never touches a downgrade's dialog, or the other way round.
        if (promote == item.promote) {
            setMessage(item.resultText(requireContext(), event.getStatus()));
        }
    }

    /**
     * Stores the text first, so that onSaveInstanceState and any later onCreateDialog use it. It
     * then updates the dialog on screen if one exists.
     */
    private void setMessage(String text) {
        message = text;
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.setMessage(text);
        }
    }
}
