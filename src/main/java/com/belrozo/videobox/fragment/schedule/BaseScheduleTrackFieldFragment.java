/*
 * Routes the base picker's onTrackFieldSelected to onTrackingFieldSelected, which subclasses
 * implement, passing the chosen value through unchanged.
 */
package com.belrozo.videobox.fragment.schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The phone's tracking field picker, hosted by TrackFieldOptionActivity.
 */
public abstract class BaseScheduleTrackFieldFragment extends ZmBaseScheduleTrackFieldFragment {

    public abstract void onTrackingFieldSelected(@NonNull String trackingFieldName);

    @Override
    public void onTrackFieldSelected(@Nullable String value) {
        onTrackingFieldSelected(value);
    }
}
