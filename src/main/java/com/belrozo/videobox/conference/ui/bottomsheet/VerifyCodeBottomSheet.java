/*
 * Shows the meeting's end-to-end security code in a single TextView, filled when the view is made
 * and again on each refreshCode call.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;

/**
 * The sheet with the meeting's end-to-end security code (tag "ZmNewInMeetingVerifyCodeSheet").
 */
public class VerifyCodeBottomSheet extends ZMBaseBottomSheetFragment {
    public TextView codeText;

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        codeText = new TextView(inflater.getContext());
        refreshCode();
        return codeText;
    }

    /** Shows the meeting's current code. */
    public void refreshCode() {
        // codeText is null until onGetContentView runs, so a refresh before then does nothing and
        // the code is read when the view is made.
        if (codeText != null) {
            codeText.setText(ConfInstMgr.getInstance().getDefaultConfInst().getE2EMeetingSecurityCode());
        }
    }
}
