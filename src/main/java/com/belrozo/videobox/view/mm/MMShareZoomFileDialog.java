/*
 * Confirms sharing a chat file into other chats, then shares it. show stores the target session
 * ids and file id as arguments and makes the asking fragment the target, with its request code.
 * onCreateDialog looks up the file to show its name. The share button calls shareFile on the file
 * content manager and reports the outcome straight to the target's onActivityResult.
 */
package com.belrozo.videobox.view.mm;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomFile;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks to confirm sharing a chat file into the chats picked, and shares it; the fragment that asked
 * hears of it (its onActivityResult with requestCode).
 */
public class MMShareZoomFileDialog extends ZMDialogFragment {

    public static void show(FragmentManager fm, ArrayList<String> targetSessions, String fileId, String fromSessionId,
                            String messageId, Fragment target, int requestCode) {
        // Without a fragment manager nothing is shown, and the caller never hears back.
        if (fm == null) {
            return;
        }
        MMShareZoomFileDialog dialog = new MMShareZoomFileDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("targets", targetSessions);
        args.putString("fileId", fileId);
        dialog.setArguments(args);
        // The positive button later reports back to this target and request code.
        dialog.setTargetFragment(target, requestCode);
        dialog.show(fm, MMShareZoomFileDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String fileId = requireArguments().getString("fileId");
        ArrayList<String> targets = requireArguments().getStringArrayList("targets");
        // An unknown file id leaves the message empty, but the share button is still offered.
        ZoomFile file = PTApp.getInstance().getZoomFileContentMgr().getFileWithWebFileID(fileId);
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.zm_btn_share)
                .setMessage(file == null ? "" : file.fileName)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_share, (d, which) -> {
                    // A non-null request id counts as success (RESULT_OK); null gives
                    // RESULT_CANCELED. The data intent is always null, and Cancel reports nothing.
                    String reqId = PTApp.getInstance().getZoomFileContentMgr().shareFile(fileId, targets);
                    Fragment target = getTargetFragment();
                    if (target != null) {
                        target.onActivityResult(getTargetRequestCode(), reqId == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
                    }
                }).create();
    }
}
