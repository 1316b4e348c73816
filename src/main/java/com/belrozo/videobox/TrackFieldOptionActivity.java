/*
 * Runs the tracking field picker on a phone. show() passes the field in, onCreate gives it to
 * TrackingFieldOptionFragment, and onTrackingFieldSelected ends the activity with the chosen
 * value, a String rather than the TrackingFieldInfo that came in.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.TrackingFieldOptionFragment;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The phone's tracking field screen (TrackingFieldOptionFragment); the value chosen finishes it as
 * "RESULT_SELECT_TRACK_FIELD_ITEM".
 */
public class TrackFieldOptionActivity extends ZMActivity {

    public static void show(Fragment fragment, int requestCode, TrackingFieldInfo field) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), TrackFieldOptionActivity.class)
                .putExtra("ARG_SELECT_TRACK_FIELD_ITEM", field), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only on first creation; a recreated activity does not set the picker up again.
            TrackingFieldOptionFragment.show(this, getIntent().getParcelableExtra("ARG_SELECT_TRACK_FIELD_ITEM"));
        }
    }

    /**
     * The result key differs from the one show() used for the field.
     */
    public void onTrackingFieldSelected(String value) {
        setResult(RESULT_OK, new Intent().putExtra("RESULT_SELECT_TRACK_FIELD_ITEM", value));
        finish();
    }
}
