package com.belrozo.videobox.conference.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * A sheet of the meeting screen that confirms a host's action: confirm performs it and closes the
 * sheet, cancel only closes it.
 */
public abstract class ConfBaseBottomSheet extends ZMBaseBottomSheetFragment {

    public abstract void performAction();

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.zm_conf_base_bottom_sheet, container, false);
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            performAction();
            dismiss();
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
