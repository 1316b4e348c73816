package us.zoom.proguard;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.SelectShareTargetFragment;

/**
 * The tablet's chat picker for sharing: the same picker, answering the fragment shown under
 * resultTargetTag on fm.
 */
public class SelectShareTargetTabletFragment extends SelectShareTargetFragment {

    public static void show(FragmentManager fm, String resultTargetTag, Bundle args, boolean b1, boolean b2,
                            boolean myNotesSupportThreadReply, int scene, boolean isIntegration, int requestCode) {
        if (fm != null) {
            open(fm, fm.findFragmentByTag(resultTargetTag), args, requestCode);
        }
    }
}
