/*
 * Prompts a webinar attendee to join as a panelist or stay an attendee, with static state
 * coordinating show, timeout and dismissal. showPrompt remembers the fragment manager and shows
 * the dialog unless prompting is suppressed or shouldShow refuses; onResume refreshes that
 * manager. startCountDownTimer replaces any running timer with a 25-second one whose finish
 * suppresses further prompts and dismisses the current one through dismissPrompt. Both buttons
 * confirm the chosen role to the default conference instance and call stopCountDownTimer, which
 * cancels the timer and lifts suppression.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventAction;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class PanelistPromptDialog extends ZMDialogFragment {
    public static final String TAG = "ZmPromptToPanelistDialog";
    /**
     * Static, holding the last manager passed to showPrompt or set by onResume; dismissPrompt
     * searches this manager for the dialog.
     */
    public static FragmentManager fragmentManager;
    /**
     * Only one timer is referenced at a time; startCountDownTimer cancels the previous one through
     * stopCountDownTimer first.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Set to true only when the timer finishes, and back to false by stopCountDownTimer; while
     * true, showPrompt returns early and onCreateDialog yields an empty dialog.
     */
    public static boolean suppressed;

    /**
     * Both setters return the stored value, so they can be used inside expressions.
     */
    private static CountDownTimer setCountDownTimer(CountDownTimer timer) {
        countDownTimer = timer;
        return countDownTimer;
    }
    private static boolean setSuppressed (boolean suppressed) {
        PanelistPromptDialog.suppressed = suppressed;
        return PanelistPromptDialog.suppressed;
    }

    public static void dismissPrompt() {
        ZMLog.d(TAG, "dismissMyself: ");
        if (fragmentManager == null) {
            return;
        }
        // The literal tag matches TAG, the tag showPrompt used to add the dialog.
        Fragment fragment = fragmentManager.findFragmentByTag("ZmPromptToPanelistDialog");
        if (fragment instanceof PanelistPromptDialog) {
            ((PanelistPromptDialog) fragment).dismissOnStopEvent();
        }
    }

    public static void showPrompt(FragmentManager fm) {
        if (suppressed) {
            return;
        }
        fragmentManager = fm;

        final ZMDialogFragment dialog = new PanelistPromptDialog();
        String tag = TAG;
        if (!ZMDialogFragment.shouldShow(fm, tag, null)) {
            return;
        }
        dialog.showNow(fm, tag);
    }

    private void dismissOnStopEvent() {
        // Dismissal is pushed as a named event action rather than done directly; without an event
        // task manager the prompt stays open.
        if (getEventTaskManager() == null) {
            return;
        }

        getEventTaskManager().pushLater("sinkStopChangeWebinarRole", new EventAction("sinkStopChangeWebinarRole") {
            @Override
            public void run(IUIElement target) {
                if (target instanceof PanelistPromptDialog) {
                    ((PanelistPromptDialog) target).dismiss();
                }
            }
        });
    }

    public static void startCountDownTimer() {
        // Stopping first also resets suppressed to false, so starting a timer always re-enables
        // prompting until it runs out.
        stopCountDownTimer();
        ZMLog.d(TAG, "startCountDownTimerForChangeWebinarRole, timer = " + countDownTimer);
        // Example: 25000 ms in total with a 1000 ms interval, so about 25 ticks are logged before
        // onFinish runs.
        setCountDownTimer(new CountDownTimer(25000, 1000) { // dismiss the prompt after 25 seconds
            public void onTick(long millisUntilFinished) {
                ZMLog.i(TAG, "mCountDownTimer onTick");
            }

            public void onFinish() {
                ZMLog.i(TAG, "mCountDownTimer onFinish");
                // The reference is cleared and suppression set before dismissing, so a showPrompt
                // arriving afterwards returns early.
                setCountDownTimer(null);
                setSuppressed(true);
                dismissPrompt();
            }

        }.start());
    }

    public static void stopCountDownTimer() {
        ZMLog.i(TAG, "stopCountDownTimerForChangeWebinarRole");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            setCountDownTimer(null);
        }
        setSuppressed(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        // Suppression is checked again here, so a dialog recreated after the timeout comes up
        // empty.
        if (context == null || suppressed) {
            return createEmptyDialog();
        }
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context)
                .setTitle(R.string.zm_alert_remind_promote_title_267230)
                .setMessage(R.string.zm_alert_remind_promote_content_267230)
                .setCancelable(false)
                .setVerticalOptionStyle(true)
                .setPositiveButton(R.string.zm_btn_join_as_panelist_267230, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfInstMgr.getInstance().getDefaultConfInst().confirmChangeWebinarRole(true); // join as panelist
                        // Stopping the timer after confirming keeps a later timeout from
                        // suppressing future prompts.
                        stopCountDownTimer();
                    }
                })
                .setNegativeButton(R.string.zm_btn_stay_as_attendee_267230, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfInstMgr.getInstance().getDefaultConfInst().confirmChangeWebinarRole(false); // join as attendee
                        stopCountDownTimer();
                    }
                });

        // Together with setCancelable(false), this leaves the two buttons as the only way to close
        // the prompt.
        final Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Keeps the static manager pointing at the current activity's manager, so that
            // dismissPrompt can find the fragment.
            PanelistPromptDialog.fragmentManager = getActivity().getSupportFragmentManager();
        }
    }
}
