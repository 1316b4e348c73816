/*
 * Shows a dialog through a static entry that first checks shouldShow. Its OK button starts the
 * system location settings screen for a result under REQUEST_LOCATION_SETTINGS, so the returning
 * result can be matched by that code. Cancel only closes the dialog.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;

/**
 * Asks to turn the device's location on, which the Kubi stand needs to be found; OK opens the
 * location settings.
 */
public class LocationPermissionDialog extends ZMDialogFragment {
    public static final String TAG = "LocationPermissionDialog";
    /**
     * This is the request code passed with the settings intent, and results are told apart by it.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 1019;

    public static void show(FragmentManager fm) {
        // The same TAG is used for the shouldShow check and for showing the dialog.
        if (shouldShow(fm, TAG, null)) {
            new LocationPermissionDialog().show(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireActivity throws if the fragment is detached when OK is pressed. Cancel has no
        // listener, so it only dismisses the dialog.
        return new ZMAlertDialog.Builder(requireActivity())
                .setMessage(R.string.zm_kubi_request_location_on)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> ActivityLauncher.startActivityForResult(requireActivity(),
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
