/*
 * Runs the time zone picker inside a SimpleActivity and returns the chosen zone as an activity
 * result. show starts that activity for the caller's request code, and onTimeZoneSelected puts the
 * name under time_zone_selected_name before finishing with it.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public class TimeZonePickerFragment extends BaseScheduleTimeZoneFragment {
    public static final String TIME_ZONE_FRAGMENT_TAG = "ZmTimeZonePickerFragment";

    @Override
    public void onTimeZoneSelected(@Nullable String timeZoneName) {
        Intent intent = new Intent();
        intent.putExtra("time_zone_selected_name", timeZoneName);
        finishWithResult(intent);
    }

    public static void show(@Nullable Fragment fragment, @Nullable Bundle bundle, int requestCode) {
        // A missing caller has nowhere to receive the result, so nothing is started.
        if (fragment == null) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        SimpleActivity.show(fragment, TimeZonePickerFragment.class.getName(), bundle, requestCode);
    }
}
