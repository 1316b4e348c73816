/*
 * Runs the template picker on a phone. show() starts it with the current template and a user ID,
 * onCreate hands both to TemplateOptionFragment, and onTemplateSelected returns the chosen item
 * under the same key the current one came in with.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.TemplateOptionFragment;
import com.belrozo.videobox.ptapp.TemplateItem;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The phone's template screen (TemplateOptionFragment); the template chosen finishes it as
 * "ARG_SELECT_TEMPLATE_ITEM".
 */
public class TemplateOptionActivity extends ZMActivity {

    public static void show(Fragment fragment, int requestCode, TemplateItem template, String userId) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), TemplateOptionActivity.class)
                .putExtra("ARG_SELECT_TEMPLATE_ITEM", template).putExtra("ARG_USER_ID", userId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Skipped when the activity is recreated from saved state, so the picker is set up
            // only on first launch.
            TemplateOptionFragment.show(this, getIntent().getParcelableExtra("ARG_SELECT_TEMPLATE_ITEM"),
                    getIntent().getStringExtra("ARG_USER_ID"));
        }
    }

    /**
     * Sets RESULT_OK before finish so that the caller's onActivityResult receives the item.
     */
    public void onTemplateSelected(TemplateItem item) {
        setResult(RESULT_OK, new Intent().putExtra("ARG_SELECT_TEMPLATE_ITEM", item));
        finish();
    }
}
