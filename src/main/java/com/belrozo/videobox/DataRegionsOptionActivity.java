/*
 * Wraps the data-regions fragment in its own screen: a fragment calls show to start it for a
 * result, and onCreate passes the intent's extras on as that fragment's arguments, so the item and
 * user id reach it unchanged.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.DataRegionsBaseFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The phone's data regions screen (DataRegionsBaseFragment), which finishes it with the regions
 * chosen.
 */
public class DataRegionsOptionActivity extends ZMActivity {

    /**
     * The result comes back to the calling fragment's onActivityResult under requestCode.
     */
    public static void show(Fragment fragment, int requestCode, DataRegionsParcelItem item, String userId) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), DataRegionsOptionActivity.class)
                .putExtra("ARG_DATA_REGIONS_ITEM", item).putExtra("ARG_USER_ID", userId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            DataRegionsBaseFragment fragment = new DataRegionsBaseFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
