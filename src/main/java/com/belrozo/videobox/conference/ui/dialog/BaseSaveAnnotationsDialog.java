package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Asks, in a breakout room, whether to save the annotations on the room's share before the main
 * meeting's share takes its place: save or don't save. The prompt counts down PROMPT_SECONDS
 * (UPDATE_SAVE_ANNOTATIONS_DIALOG each second) and, when time runs out, closes as "don't save"
 * (DISMISS_SAVE_ANNOTATIONS_DIALOG with false). The prompt's state is kept across its dialogs, as a
 * dialog may be re-created while the prompt stands.
 */
public abstract class BaseSaveAnnotationsDialog extends ZMDialogFragment {
    public static final int PROMPT_SECONDS = 10;

    /** The prompt is up, waiting for the choice. */
    public static boolean dialogShowing;
    /** The prompt was closed by a reset. */
    public static boolean dismissed;
    /** A prompt was asked for and could not be shown. */
    public static boolean hasPendingPrompt;
    /** A prompt re-created now is to close. */
    public static boolean needCloseDialog;
    public static CountDownTimer countDownTimer;
    /** When the prompt was shown (elapsed realtime, ms); 0 when none was since the share changed. */
    public static long promptTimestamp;

    public static boolean isPromptPending() {
        return dialogShowing;
    }

    public static void setPromptPending(boolean pending) {
        hasPendingPrompt = pending;
    }

    /** One prompt for each share from the main meeting: none again until the share changes. */
    public static boolean canPrompt() {
        return promptTimestamp == 0;
    }

    /** The prompt is about to show: its countdown starts. */
    public static void prepareShow() {
        promptTimestamp = SystemClock.elapsedRealtime();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(PROMPT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG,
                        (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG, Boolean.FALSE);
            }
        }.start();
    }

    /** The share the prompt was about is gone: its countdown stops, and the next share may prompt. */
    public static void onShareStopped() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        promptTimestamp = 0;
    }

    /** saveAnnotation is the choice; needRequestPermission asks for storage when it is missing. */
    public abstract void onSaveAnnotationsChoice(boolean saveAnnotation, boolean needRequestPermission);

    public void onUpdateSaveAnnotations(long secondsLeft) {
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(getString(R.string.zm_msg_save_annotations_countdown, secondsLeft));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_title_save_annotations)
                .setMessage(getString(R.string.zm_msg_save_annotations_countdown, PROMPT_SECONDS))
                .setPositiveButton(R.string.zm_btn_save, (dialog, which) -> onSaveAnnotationsChoice(true, true))
                .setNegativeButton(R.string.zm_btn_dont_save, (dialog, which) -> onSaveAnnotationsChoice(false, false))
                .create();
    }
}
