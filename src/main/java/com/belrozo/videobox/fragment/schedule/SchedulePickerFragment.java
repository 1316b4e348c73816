package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The phone's join-before-host picker, a dialog over the host activity. Its choice goes to the
 * activity's fragments as the result RESULT_KEY, carrying the request code it was opened with.
 */
public class SchedulePickerFragment extends BaseIntOptionFragment {
    public static final String RESULT_KEY = "SchedulePickerFragment";
    public static final String ARG_REQUEST_CODE = "request_code";

    public static void show(ZMActivity activity, @Nullable Bundle bundle, int requestCode) {
        SchedulePickerFragment fragment = new SchedulePickerFragment();
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), SchedulePickerFragment.class.getName());
    }

    @Override
    public void onJbhTimeResult(int time, boolean enabled) {
        Bundle result = new Bundle(requireArguments());
        result.putInt("selected_jbh_time", time);
        result.putBoolean("selected_jbh_status", enabled);
        getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
        dismiss();
    }
}
