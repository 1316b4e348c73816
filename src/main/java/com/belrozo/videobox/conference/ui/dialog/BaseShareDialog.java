package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The share's action dialog: stop sharing; the subclass stops the share or shares a web page.
 */
public abstract class BaseShareDialog extends ZMDialogFragment {

    public abstract void stopShare();

    public abstract void startShareWebview(String webUrl);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZMAlertDialog.Builder(requireActivity())
                .setPositiveButton(R.string.zm_btn_stop_share, (dialog, which) -> stopShare())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
