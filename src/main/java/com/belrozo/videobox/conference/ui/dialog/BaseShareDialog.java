/*
 * Builds the share dialog in onCreateDialog. An EditText made in code is the dialog's view. Share
 * passes its text to startShareWebview. Stop share calls stopShare, and it is added only when
 * ShareConfigManager reports sharing at build time. Subclasses supply both actions.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.share.ShareConfigManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The share dialog: a web page's URL to share (Share starts sharing it as a web view) and, while
 * this client shares, a button that stops its share.
 */
public abstract class BaseShareDialog extends ZMDialogFragment {
    public EditText urlEdit;

    public abstract void stopShare();

    public abstract void startShareWebview(String webUrl);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        urlEdit = new EditText(requireContext());
        urlEdit.setHint(R.string.zm_hint_share_url);
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_title_share_url)
                .setPositiveButton(R.string.zm_btn_share, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL goes out as typed, without trimming; an empty field gives an
                        // empty string.
                        startShareWebview(urlEdit.getText().toString());
                    }
                });
        // The sharing state is read once, when the dialog is built. A share that starts or stops
        // while the dialog is open does not add or remove the button.
        if (ShareConfigManager.getInstance().isSharing()) {
            builder.setNegativeButton(R.string.zm_btn_stop_share, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stopShare();
                }
            });
        }
        ZMAlertDialog dialog = builder.create();
        // The field is set on the created dialog, after the builder has made it.
        dialog.setView(urlEdit);
        return dialog;
    }
}
