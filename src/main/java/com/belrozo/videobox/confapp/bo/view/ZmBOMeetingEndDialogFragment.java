/*
 * Shows the dialog for the end of breakout rooms, picked by an int type, with either a seconds
 * count or a title passed through the fragment's arguments. A Runnable on the main-thread Handler
 * lowers the count once a second from onStart until onStop, but only while countdown is set and
 * seconds remain; callers may instead push counts through updateWaitingSeconds. Both paths end in
 * updateWaitingSeconds, which rewrites the message or dismisses at zero. The count is kept across
 * recreation through onSaveInstanceState.
 */
package com.belrozo.videobox.confapp.bo.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.bo.ZmBOMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The breakout rooms are ending, or the host asks this client back: type 0, the rooms close in
 * some seconds (Leave breakout room); type 1, all rooms close in some seconds (the host in the main
 * meeting); type 2, the host (title) invites everyone back to the main session (Return, Later).
 * A countdown either ticks by itself each second or is given its seconds (updateWaitingSeconds);
 * at 0 the dialog goes.
 */
public class ZmBOMeetingEndDialogFragment extends ZMDialogFragment {
    private static final String ARG_SECONDS = "waitingSeconds";
    private static final String ARG_TITLE = "title";
    private static final String ARG_COUNTDOWN = "countdown";
    private static final String ARG_TYPE = "type";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds still shown. Saved state is read before the arguments, so a recreated dialog resumes
     * the count instead of restarting it.
     */
    private int waitingSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Goes through updateWaitingSeconds so the message and dismissal rules stay in one
            // place; for example, from 3 it shows 2, then 1, then at 0 it dismisses and stops
            // reposting.
            updateWaitingSeconds(waitingSeconds - 1);
            if (waitingSeconds > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The seconds form leaves the title unset, so it fits types 0 and 1, whose messages show the
     * count.
     */
    public static void showDialogFragment(FragmentManager fragmentManager, int waitingSeconds, boolean countdown,
                                          int type, String tag) {
        Bundle args = new Bundle();
        args.putInt(ARG_SECONDS, waitingSeconds);
        show(fragmentManager, args, countdown, type, tag);
    }

    /**
     * The title form leaves seconds at the Bundle default of 0, so onStart never starts the
     * countdown for it.
     */
    public static void showDialogFragment(FragmentManager fragmentManager, String title, boolean countdown,
                                          int type, String tag) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        show(fragmentManager, args, countdown, type, tag);
    }

    private static void show(FragmentManager fragmentManager, Bundle args, boolean countdown, int type, String tag) {
        args.putBoolean(ARG_COUNTDOWN, countdown);
        args.putInt(ARG_TYPE, type);
        ZmBOMeetingEndDialogFragment fragment = new ZmBOMeetingEndDialogFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        waitingSeconds = savedInstanceState != null ? savedInstanceState.getInt(ARG_SECONDS) : args.getInt(ARG_SECONDS);
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(requireActivity())
                .setMessage(message())
                .setCancelable(false);
        int type = args.getInt(ARG_TYPE);
        // Type 1's OK has no listener and only closes the dialog; types 0 and 2 call leaveBO from
        // their positive button.
        if (type == 1) {
            builder.setPositiveButton(R.string.zm_btn_ok, null);
        } else {
            builder.setPositiveButton(type == 2 ? R.string.zm_bo_btn_return_to_main_session : R.string.zm_bo_btn_leave_bo,
                    (dialog, which) -> ZmBOMgr.getInstance().leaveBO());
        }
        // Only type 2 offers Later, which closes the dialog without leaving.
        if (type == 2) {
            builder.setNegativeButton(R.string.zm_bo_btn_later, null);
        }
        return builder.create();
    }

    private String message() {
        Bundle args = requireArguments();
        switch (args.getInt(ARG_TYPE)) {
            case 2:
                return getString(R.string.zm_bo_msg_return_to_main_session, args.getString(ARG_TITLE));
            case 1:
                return getString(R.string.zm_bo_msg_all_rooms_close, waitingSeconds);
            default:
                return getString(R.string.zm_bo_msg_room_closes, waitingSeconds);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tick is started here and removed in onStop, so it runs only while the dialog is
        // started. Each restart waits a full second before the next decrement.
        if (requireArguments().getBoolean(ARG_COUNTDOWN) && waitingSeconds > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(tick);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_SECONDS, waitingSeconds);
    }

    /** The countdown shows these seconds; at 0 or less the dialog goes. */
    public void updateWaitingSeconds(int seconds) {
        // The count is stored before the check so that message() reads the new value. For example,
        // 5 redraws the text with 5, while 0 or a negative value dismisses; state loss is allowed
        // because this may run after state is saved.
        waitingSeconds = seconds;
        if (seconds <= 0) {
            dismissAllowingStateLoss();
        } else if (getDialog() instanceof AlertDialog) {
            ((AlertDialog) getDialog()).setMessage(message());
        }
    }
}
