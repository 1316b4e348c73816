package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * Base of the meeting screens' dialogs that act on the meeting's view models: the dialog binds to
 * them (bindViewModel) when it is created.
 */
public abstract class ConfBaseDialogFragment extends ZMDialogFragment {

    public abstract void bindViewModel();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        bindViewModel();
        return createEmptyDialog();
    }
}
