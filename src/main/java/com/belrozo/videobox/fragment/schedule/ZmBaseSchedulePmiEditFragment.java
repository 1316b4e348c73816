package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;

/**
 * Edits the user's personal meeting (PMI): the schedule form without start, time zone,
 * join-before-host or template, on the meeting the engine keeps under the user's PMI. Its hooks go
 * by the PMI screen's names: E2E is showOptionDialog, saving onMeetingSaved, cancel onEditClosed.
 */
public abstract class ZmBaseSchedulePmiEditFragment extends BaseScheduleFragment {

    public abstract void showTrackingField(@NonNull TrackingFieldInfo trackingFieldInfo);

    public abstract void applyBackground(@NonNull View view);

    public abstract void showMeetingAuth(@NonNull String userId, @NonNull String title, @NonNull ArrayList<LoginMeetingAuthItem> authList, @NonNull String selectedId);

    public abstract void showOptionDialog(boolean lock, @Nullable String userId);

    public abstract void onMeetingSaved(@NonNull ScheduledMeetingItem scheduledMeetingItem);

    /** The form closed; saved tells whether the meeting was saved. */
    public abstract void onEditClosed(boolean saved);

    @Override
    public boolean isPmiEdit() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyBackground(view);
    }

    @Override
    public void showTrackingFieldOption(@NonNull TrackingFieldInfo tfi) {
        showTrackingField(tfi);
    }

    @Override
    public void showMeetingAuthOptions(@NonNull String id, @NonNull String title, @NonNull ArrayList<LoginMeetingAuthItem> authList, @Nullable String selectedId) {
        showMeetingAuth(id, title, authList, selectedId == null ? "" : selectedId);
    }

    @Override
    public void showE2EOption(boolean lockParent, @Nullable String userId) {
        showOptionDialog(lockParent, userId);
    }

    @Override
    public void returnMeetingItem(@NonNull ScheduledMeetingItem meetingItem) {
        onMeetingSaved(meetingItem);
    }

    @Override
    public void onScheduleCancelled() {
        onEditClosed(false);
    }

    /** The PMI form shows no time zone row. */
    @Override
    public void showTimeZonePicker() {
    }

    /** The PMI form shows no join-before-host row. */
    @Override
    public void showSchedulePicker(@Nullable Bundle bundle) {
    }

    /** The PMI form shows no template row. */
    @Override
    public void showTemplateOption(@NonNull TemplateItem scheduledTemplate, @Nullable String userId) {
    }
}
