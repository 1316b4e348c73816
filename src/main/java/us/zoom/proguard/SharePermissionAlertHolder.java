package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.ui.dialog.SharePermissionAlertDialog;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The share permission alert open now on the meeting screen in front, which a share source that
 * comes back (a picked file, a screen-capture permission) is handed to.
 */
public class SharePermissionAlertHolder {
    @Nullable
    public static SharePermissionAlertDialog getCurrentAlert() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return null;
        }
        Fragment alert = activity.getSupportFragmentManager().findFragmentByTag(SharePermissionAlertDialog.TAG);
        return alert instanceof SharePermissionAlertDialog ? (SharePermissionAlertDialog) alert : null;
    }
}
