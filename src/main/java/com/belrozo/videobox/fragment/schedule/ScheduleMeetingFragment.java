/*
 * Hosts the meeting scheduling screen and supplies the ways to open each sub-picker that the base
 * schedule fragment asks for. Each picker override starts a fragment or activity with this
 * fragment as the result target and its own request code. show opens a blank form, and showEdit
 * opens a prefilled one with isEditMeeting set; both add the fragment over the activity's content
 * view under the class name as tag. When scheduling ends, returnMeetingItem hands the saved item
 * either to the tablet meetings list or to the calling activity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.HomeFragmentHelper;
import com.belrozo.videobox.fragment.tablet.home.TabletMeetingsFragment;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmKeyboardUtils;
import us.zoom.videomeetings.R;

public class ScheduleMeetingFragment extends BaseScheduleFragment {

    public ScheduleMeetingFragment() {
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_HideSoftKeyboard);
    }

    @Override
    public void showTimeZonePicker() {
        // No extra arguments are passed here; TimeZonePickerFragment.show replaces the null bundle
        // with an empty one.
        TimeZonePickerFragment.show(this, null, 2000);
    }

    @Override
    public void showSchedulePicker(@Nullable Bundle bundle) {
        Context context = getContext();
        // Without an attached context there is nothing to host the picker, so the request is
        // dropped silently.
        if (context == null) {
            return;
        }
        // Unlike the other pickers, this one is launched through the hosting activity, reached by
        // casting the context to ZMActivity.
        SchedulePickerFragment.show((ZMActivity) context, bundle, 2006);
    }

    @Override
    public void showSelectContacts(@NonNull MMSelectContactsActivity.SelectContactsParamter paramter) {
        MMSelectContactsActivity.show(this, paramter, 2004, null);
    }

    @Override
    public void showAudioOption(@NonNull AudioOptionParcelItem item, @Nullable String userId) {
        AudioOptionActivity.show(this, 2005, item, userId);
    }

    @Override
    public void showDataRegions(@NonNull DataRegionsParcelItem item, @Nullable String userId) {
        DataRegionsOptionActivity.show(this, 2008, item, userId);
    }

    @Override
    public void showTrackingFieldOption(@NonNull TrackingFieldInfo tfi) {
        TrackFieldOptionActivity.show(this, 2010, tfi);
    }
    
    /**
     * Finishes scheduling with the saved item and returns early when detached, since both branches
     * below need the activity.
     */
    @Override
    public void returnMeetingItem(@NonNull ScheduledMeetingItem meetingItem) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = getView();
        // The keyboard is closed before the screen goes away so it does not stay open over
        // whatever is shown next.
        ZmKeyboardUtils.closeSoftKeyboard(activity, view);
        // When shown as a dialog, the item goes straight to the meetings list; otherwise it
        // travels back through the activity result.
        if (getShowsDialog()) {
            TabletMeetingsFragment fragment = HomeFragmentHelper.findMeetingsFragment(activity.getSupportFragmentManager());
            // If no meetings fragment is found, the item is delivered nowhere, but the dialog is
            // still dismissed.
            if (fragment != null) {
                fragment.onMeetingScheduled(meetingItem);
            }
            super.dismiss();
        } else {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", meetingItem);
            // RESULT_OK with the item under "meetingItem" lets the activity that started this
            // screen read the new meeting in its result callback once finish closes it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
    
    @Override
    public void showMeetingAuthOptions(@NonNull String id, @NonNull String title, @NonNull ArrayList<LoginMeetingAuthItem> authList, @Nullable String selectedId) {
        MeetingAuthOptionFragment.show(this, 2001, id, title, authList, selectedId);
    }

    @Override
    public void showApproveOrBlockRegions(@NonNull ApproveOrBlockRegionsOptionParcelItem aprItem,@Nullable String ndiLicenseRegion) {
        ApproveOrBlockRegionsOptionActivity.show(this, 2011, aprItem, ndiLicenseRegion);
    }

    @Override
    public void showE2EOption(boolean lockParent, @Nullable String ndiLicenseRegion) {
        E2EOptionActivity.show(this, 2009, lockParent, ndiLicenseRegion);
    }

    @Override
    public void showTemplateOption(@NonNull TemplateItem scheduledTemplate, @Nullable String ndiLicenseRegion) {
        TemplateOptionActivity.show(this, 2012, scheduledTemplate, ndiLicenseRegion);
    }

    public static void show(@NonNull ZMActivity activity) {
        Fragment f = new ScheduleMeetingFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(android.R.id.content, f, ScheduleMeetingFragment.class.getName());
        ft.commit();
    }
    
    public static void showEdit(@NonNull ZMActivity activity, ScheduledMeetingItem meetingItem) {
        Fragment f = new ScheduleMeetingFragment();
        Bundle args = new Bundle();
        // Edit mode is signalled by isEditMeeting together with the serialized item to prefill; a
        // null meetingItem is stored as is.
        args.putBoolean("isEditMeeting", true);
        args.putSerializable("meetingItem", meetingItem);
        f.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(android.R.id.content, f, ScheduleMeetingFragment.class.getName());
        ft.commit();
    }
}
