package com.belrozo.videobox.confapp.meeting.actionsheet;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.videomeetings.R;

/**
 * Offers to test the speaker and the microphone before the meeting's audio is used.
 */
public class DeviceTestActionSheet {
    public static final String TAG = "DeviceTestActionSheet";

    public static void show(FragmentManager fm) {
        LobbyAlertFragment.newInstance(R.string.zm_msg_device_test, R.string.zm_title_device_test).show(fm, TAG);
    }
}
