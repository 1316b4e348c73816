package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * A plain screen hosting one fragment, named by its class, with its arguments.
 */
public class SimpleActivity extends ZMActivity {
    private static final String EXTRA_FRAGMENT = "fragment_class";
    private static final String EXTRA_ARGS = "fragment_args";

    /**
     * Opens the fragment in a screen of its own: type 3 is a screen within the meeting
     * (SimpleInMeetingActivity). A requestCode other than 0 asks for its result. The window
     * options (mode, animated, style) ask for nothing this plain screen does differently.
     */
    public static void show(Activity activity, int type, String fragmentClass, Bundle args, int requestCode,
                            int mode, boolean animated, int style) {
        Intent intent = new Intent(activity, type == 3 ? SimpleInMeetingActivity.class : SimpleActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragmentClass)
                .putExtra(EXTRA_ARGS, args);
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /** Opens the fragment in a screen of its own, for a fragment: requestCode's result (other than 0) comes to its onActivityResult. */
    public static void show(Fragment fragment, String fragmentClass, Bundle args, int requestCode, boolean animated, int style) {
        Intent intent = new Intent(fragment.requireContext(), SimpleActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragmentClass)
                .putExtra(EXTRA_ARGS, args);
        if (requestCode != 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /** Opens the fragment in a screen of its own; its result comes back to fragment under requestCode. */
    public static void show(Fragment fragment, String fragmentClass, Bundle args, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), SimpleActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragmentClass)
                .putExtra(EXTRA_ARGS, args), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    /** The hosted fragment. */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
