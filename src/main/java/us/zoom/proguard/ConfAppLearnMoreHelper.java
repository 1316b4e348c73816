package us.zoom.proguard;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Opens an in-meeting app's learn-more page from a fragment's screen.
 */
public class ConfAppLearnMoreHelper {

    /** Nothing is opened once the fragment has left its activity. */
    public static void openLink(Fragment fragment, String link, String text) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ZmLinkOpener.openLink(activity, link, text);
    }
}
