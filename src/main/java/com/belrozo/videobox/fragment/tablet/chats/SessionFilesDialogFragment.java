/*
 * Shows the files of a chat session as a dialog-styled fragment and reuses MMSessionFilesFragment
 * for the content. show4 builds the arguments and opens the dialog synchronously under CLASS_NAME.
 * dismiss finishes the fragment instead of dismissing the dialog.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.model.ZmFolder;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;
import com.belrozo.videobox.view.mm.MMSessionFilesFragment;

import us.zoom.androidlib.app.ZMDialogFragment;

public class SessionFilesDialogFragment extends MMSessionFilesFragment {
    /**
     * CLASS_NAME holds the parent class's name and is the tag used for both the shouldShow check
     * and showNow.
     */
    public final static String CLASS_NAME = MMSessionFilesFragment.class.getName();

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built the same way as for the address-book details, with the value 0.7f.
        return NdiPrivacyDialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only bottom padding remains; the left, top and right sides are set to zero.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            // Use the fragment's view as the dialog's custom view, without extra spacing.
            // setView sets the view, clears the layout id and specifies no spacing, the public form
            // of setting the alert's fields.
            ((AlertDialog) dialog).setView(view);
        }
    }

    public static void show4(@NonNull FragmentManager fm, String sessionId, int fileMode,
                             ZmFolder fileStorageInfo, int routeRequestCode) {
        // Nothing is created when shouldShow declines this tag.
        if (ZMDialogFragment.shouldShow(fm, CLASS_NAME, null)) {
            SessionFilesDialogFragment newFragment = new SessionFilesDialogFragment();
            Bundle args = new Bundle();
            args.putString("sessionId", sessionId);
            args.putInt("fileMode", fileMode);
            // A null fileStorageInfo is left out of the arguments, so readers find the key absent
            // rather than holding a stored null.
            if (fileStorageInfo != null) {
                args.putSerializable("fileStorageInfo", fileStorageInfo);
            }
            args.putInt("route_request_code", routeRequestCode);
            newFragment.setArguments(args);
            // showNow commits synchronously, so the fragment is attached under CLASS_NAME when
            // show4 returns.
            newFragment.showNow(fm, CLASS_NAME);
        }
    }

    @Override
    public void dismiss() {
        // Calls to dismiss end in finishFragment(true) rather than the dialog's own dismissal.
        finishFragment(true);
    }
}
