package com.belrozo.videobox.dialog.conf;

import com.belrozo.videobox.fragment.LobbyAlertFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Tells this client that the webinar lets in only signed-in users.
 */
public class UserLoginDialogHelper {
    public static final String TAG = "UserLoginDialog";

    public static void show(ZMActivity activity) {
        LobbyAlertFragment.newInstance(R.string.zm_msg_webinar_sign_in, R.string.zm_title_webinar_register)
                .show(activity.getSupportFragmentManager(), TAG);
    }
}
