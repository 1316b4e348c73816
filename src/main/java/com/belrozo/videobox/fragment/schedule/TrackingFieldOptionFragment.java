/*
 * Shows the tracking field picker for a scheduled meeting over the activity's content view and
 * relays the chosen field name to its host. show passes the current selection as the
 * ARG_SELECT_TRACK_FIELD_ITEM argument. onTrackingFieldSelected forwards a choice only when hosted
 * by a TrackFieldOptionActivity and drops it under any other activity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;

import us.zoom.androidlib.app.ZMActivity;

public class TrackingFieldOptionFragment extends BaseScheduleTrackFieldFragment {
    public static final String TRACKING_FIELD_FRAGMENT_TAG = "ZmTrackingFieldOptionFragment";

    @Override
    public void onTrackingFieldSelected(@NonNull String trackingFieldName) {
        FragmentActivity activity = getActivity();
        if (activity instanceof TrackFieldOptionActivity) {
            ((TrackFieldOptionActivity) activity).onTrackingFieldSelected(trackingFieldName);
        }
    }

    public static void show(@NonNull ZMActivity activity, TrackingFieldInfo selectTf) {
        final TrackingFieldOptionFragment fragment = new TrackingFieldOptionFragment();

        final Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_TRACK_FIELD_ITEM", selectTf);
        fragment.setArguments(args);

        final FragmentManager fm = activity.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(android.R.id.content, fragment, TrackingFieldOptionFragment.class.getName());
        // commit is asynchronous, so the fragment is attached after the current main-thread work
        // finishes, not when show returns.
        ft.commit();
    }
}
