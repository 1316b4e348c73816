/*
 * Implements each of the form's show* hooks by passing its arguments unchanged to an abstract
 * callback, so a tablet subclass decides where each picker opens. It keeps no state of its own:
 * the item, the answers applied in onActivityResult and the save all stay in BaseScheduleFragment.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;

/**
 * The schedule form on a tablet, whose host routes each picker (MeetingFragmentRouter). The form's
 * hooks go by the names the tablet host gives them: the time zone row is onBackPressed (the route
 * with no value), the join-before-host row onBundleResult, E2E onSelectedWithFlag, and a saved
 * meeting onMeetingItemSaved.
 */
public abstract class ScheduleSelectBaseFragment extends BaseScheduleFragment {

    public abstract void onBackPressed();

    public abstract void onBundleResult(Bundle bundle);

    public abstract void onContactsSelected(MMSelectContactsActivity.SelectContactsParamter paramter);

    public abstract void onApproveBlockRegionsSelected(ApproveOrBlockRegionsOptionParcelItem item, String userId);

    public abstract void onAudioOptionSelected(AudioOptionParcelItem item, String userId);

    public abstract void onDataRegionsSelected(DataRegionsParcelItem item, String userId);

    public abstract void onTemplateSelected(TemplateItem item, String userId);

    public abstract void onTrackingFieldSelected(TrackingFieldInfo tfi);

    public abstract void onSelectedWithFlag(boolean lock, String userId);

    /**
     * Receives the item after PTApp.scheduleMeeting, for a new meeting and, unless
     * onMeetingItemUpdated is overridden, for an edit.
     */
    public abstract void onMeetingItemSaved(@Nullable ScheduledMeetingItem item);

    public abstract void onMeetingAuthSelected(String userId, String title, @NonNull ArrayList<LoginMeetingAuthItem> authList, String selectedId);

    @Override
    public void showTimeZonePicker() {
        onBackPressed();
    }

    @Override
    public void showSchedulePicker(@Nullable Bundle bundle) {
        onBundleResult(bundle);
    }

    @Override
    public void showSelectContacts(@NonNull MMSelectContactsActivity.SelectContactsParamter paramter) {
        onContactsSelected(paramter);
    }

    /**
     * The item holds a copy of the chosen dial-in countries and the user's full list; the host
     * must answer under REQUEST_AUDIO for the form to take the choice.
     */
    @Override
    public void showAudioOption(@NonNull AudioOptionParcelItem item, @Nullable String userId) {
        onAudioOptionSelected(item, userId);
    }

    @Override
    public void showDataRegions(@NonNull DataRegionsParcelItem item, @Nullable String userId) {
        onDataRegionsSelected(item, userId);
    }

    /**
     * tfi carries the field, its values and its current value; the form has already remembered the
     * field, so the answer needs only the value.
     */
    @Override
    public void showTrackingFieldOption(@NonNull TrackingFieldInfo tfi) {
        onTrackingFieldSelected(tfi);
    }

    @Override
    public void returnMeetingItem(@NonNull ScheduledMeetingItem meetingItem) {
        onMeetingItemSaved(meetingItem);
    }

    /**
     * id is the user id the form passes.
     */
    @Override
    public void showMeetingAuthOptions(@NonNull String id, @NonNull String title, @NonNull ArrayList<LoginMeetingAuthItem> authList, @Nullable String selectedId) {
        onMeetingAuthSelected(id, title, authList, selectedId);
    }

    @Override
    public void showApproveOrBlockRegions(@NonNull ApproveOrBlockRegionsOptionParcelItem aprItem, @Nullable String userId) {
        onApproveBlockRegionsSelected(aprItem, userId);
    }

    /**
     * Only the lock flag and the user id travel; the answer under REQUEST_E2E carries the new
     * setting.
     */
    @Override
    public void showE2EOption(boolean lockParent, @Nullable String userId) {
        onSelectedWithFlag(lockParent, userId);
    }

    @Override
    public void showTemplateOption(@NonNull TemplateItem scheduledTemplate, @Nullable String userId) {
        onTemplateSelected(scheduledTemplate, userId);
    }
}
