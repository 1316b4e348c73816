package com.belrozo.videobox.dialog;

import android.content.Context;

import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the number called hides the caller ID, before the call goes on.
 */
public class HideCallerIdDialog {

    public static void show(Context context, Listener listener) {
        new ZMAlertDialog.Builder(context)
                .setMessage(context.getString(R.string.zm_sip_hide_caller_id_tip))
                .setPositiveButton(R.string.zm_btn_continue, (dialog, which) -> listener.onContinue())
                .setNeutralButton(R.string.zm_btn_dont_show_again, (dialog, which) -> listener.onDontShowAgain())
                .show();
    }

    public interface Listener {
        void onDontShowAgain();

        void onContinue();
    }
}
