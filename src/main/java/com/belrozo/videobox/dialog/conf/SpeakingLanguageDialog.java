package com.belrozo.videobox.dialog.conf;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.SpeakingLanguageIncorrectInfo;
import us.zoom.videomeetings.R;

/**
 * Tells a participant that the language it speaks is not the one its captions are set to.
 */
public class SpeakingLanguageDialog {

    public static void show(@NonNull ZMActivity activity, @NonNull SpeakingLanguageIncorrectInfo info) {
        new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_speaking_language_incorrect)
                .setMessage(activity.getString(R.string.zm_msg_speaking_language_incorrect,
                        info.getDetectedLanguage(), info.getCurrentLanguage()))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }
}
