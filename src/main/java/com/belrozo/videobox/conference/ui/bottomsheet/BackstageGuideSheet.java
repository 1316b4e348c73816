/*
 * A bottom sheet whose whole content is one plain TextView with the backstage guide text, built in
 * code with no layout file.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A sheet that explains the backstage to a panelist who just joined it.
 */
public class BackstageGuideSheet extends ZMBaseBottomSheetFragment {
    public static final String TAG = "BackstageGuideSheet";

    public static void show(FragmentManager fm) {
        // The same TAG is passed to shouldShow and used to add the sheet; when shouldShow returns
        // false, nothing is shown.
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            new BackstageGuideSheet().show(fm, TAG);
        }
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.zm_gr_backstage_guide);
        return text;
    }
}
