/*
 * Wraps the boolean option fragment in its own screen for the encryption choice: show starts it
 * for a result from a fragment, and onCreate passes the intent's extras on as the fragment's
 * arguments.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.BaseBooleanOptionFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The phone's end-to-end encryption screen (BaseBooleanOptionFragment, read-only when lock), which
 * finishes it with the choice.
 */
public class E2EOptionActivity extends ZMActivity {

    /**
     * The lock flag and user id travel as extras, and the answer returns to the calling fragment
     * under requestCode.
     */
    public static void show(Fragment fragment, int requestCode, boolean lock, String userId) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), E2EOptionActivity.class)
                .putExtra("ARG_E2E_LOCK", lock).putExtra("ARG_USER_ID", userId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, when the restored fragment is already present.
        if (savedInstanceState == null) {
            BaseBooleanOptionFragment fragment = new BaseBooleanOptionFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
