package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that this free meeting ends after its time limit; when the original host left and made
 * this client host, it says so.
 */
public class FreeMeetingAlertHelper {
    public static final String TAG = "FreeMeetingAlert";

    public static void show(FragmentManager fm, boolean isOriginHostLeftAndAssigned) {
        LobbyAlertFragment.newInstance(isOriginHostLeftAndAssigned ? R.string.zm_msg_free_meeting_host_assigned
                : R.string.zm_msg_free_meeting_time_limit, R.string.zm_title_free_meeting).show(fm, TAG);
    }

    public static void dismiss(FragmentManager fm) {
        ZMDialogFragment.dismiss(fm, TAG);
    }
}
