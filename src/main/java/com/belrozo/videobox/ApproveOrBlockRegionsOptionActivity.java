/*
 * Hosts ApproveOrBlockRegionsOptionFragment in its own activity and hands the chosen item back as
 * a result. show starts it for a result from a fragment, with the item and user id as extras;
 * onCreate passes them to the fragment; onRegionsOptionResult sets RESULT_OK with the chosen item
 * and finishes, so the calling fragment gets it under its requestCode.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.ApproveOrBlockRegionsOptionFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The phone's approve-or-block regions screen (ApproveOrBlockRegionsOptionFragment); the option
 * chosen finishes it as "RESULT_SELECT_REGIONS_ITEM".
 */
public class ApproveOrBlockRegionsOptionActivity extends ZMActivity {

    public static void show(Fragment fragment, int requestCode, ApproveOrBlockRegionsOptionParcelItem item, String userId) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), ApproveOrBlockRegionsOptionActivity.class)
                .putExtra("ARG_REGIONS_ITEM", item).putExtra("ARG_USER_ID", userId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a first creation; after a recreation nothing is shown again here and the
        // restored state stays in place.
        if (savedInstanceState == null) {
            ApproveOrBlockRegionsOptionFragment.show(this, getIntent().getParcelableExtra("ARG_REGIONS_ITEM"),
                    getIntent().getStringExtra("ARG_USER_ID"));
        }
    }

    public void onRegionsOptionResult(ApproveOrBlockRegionsOptionParcelItem item) {
        setResult(RESULT_OK, new Intent().putExtra("RESULT_SELECT_REGIONS_ITEM", item));
        finish();
    }
}
