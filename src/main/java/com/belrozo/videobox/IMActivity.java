package com.belrozo.videobox;

import android.os.Bundle;

import com.belrozo.videobox.fragment.tablet.home.TabletMeetingsFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The tablet home: its meetings list (TabletMeetingsFragment), over which the schedule screen
 * opens as a dialog.
 */
public class IMActivity extends ZMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabletMeetingsFragment()).commitNow();
        }
    }
}
