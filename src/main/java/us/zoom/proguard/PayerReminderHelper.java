package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Reminds the host, after several free meetings, that upgrading removes the time limit.
 */
public class PayerReminderHelper {
    public static final String TAG = "PayerReminder";

    public static void show(FragmentManager fm) {
        LobbyAlertFragment.newInstance(R.string.zm_msg_payer_reminder, R.string.zm_title_free_meeting).show(fm, TAG);
    }

    public static void dismiss(FragmentManager fm) {
        ZMDialogFragment.dismiss(fm, TAG);
    }
}
