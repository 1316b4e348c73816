package us.zoom.androidlib.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import us.zoom.androidlib.utils.ZmOsUtils;

/**
 * Base fragment of the meeting screens.
 */
public class ZMFragment extends Fragment {

    /** Whether the host activity is shown in multi-window mode (false when detached). */
    public boolean isInMultWindowMode() {
        Activity activity = getActivity();
        return activity != null && ZmOsUtils.isAtLeastN() && activity.isInMultiWindowMode();
    }
}
