/*
 * Opens the name-tag edit for one user, passing the user id in the arguments under the inherited
 * ARG_USER_ID key.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * The participant list's name-tag edit of one user.
 */
public class ChangePlistAppearanceDialog extends BaseAppearanceEditDialog {

    public static void show(FragmentManager fragmentManager, long userId) {
        // The tag does not include the user id, so shouldShow checks one tag for every user's edit
        // dialog.
        String tag = ChangePlistAppearanceDialog.class.getName();
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        ChangePlistAppearanceDialog dialog = new ChangePlistAppearanceDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, tag);
    }
}
