package us.zoom.proguard;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Opens a learn-more page (an in-meeting app's, the identity verification's) from a screen.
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

    /** Opens the learn-more page from the activity; text is the link's label. */
    public static void showLearnMorePage(Activity activity, String link, String text) {
        ZmLinkOpener.openLink(activity, link, text);
    }
}
