/*
 * Holds one ScheduledMeetingItem as the whole form's state. onCreate takes it from saved state or
 * arguments, from the personal meeting when isPmiEdit, or builds a new one, then fills a missing
 * time zone, dial-in country and data regions from the user's settings. Each option row tap passes
 * the current value (lists copied) to an abstract show* hook, and the choice comes back through
 * onActivityResult, which writes it into the item and redraws the rows. Save parses the text
 * fields into the item, passes it to PTApp.scheduleMeeting, then hands it on as an edit or a new
 * meeting.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUserSetting;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The schedule form: topic, start, duration, time zone and passcode, and a row for each option,
 * whose picker a subclass opens (the show* methods). A picker's choice comes back to
 * onActivityResult under the request code of its row, with the result keys the pickers share.
 * Saving schedules the meeting, or changes it when editing ("isEditMeeting", "meetingItem"), in
 * the engine, and hands it on (returnMeetingItem). The options offered are the signed-in user's
 * (PTUserSetting).
 */
public abstract class BaseScheduleFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * One code per picker: onActivityResult applies a result only when it arrives under its row's
     * code, so a subclass must open each picker with the matching code.
     */
    public static final int REQUEST_TIME_ZONE = 2000;
    public static final int REQUEST_MEETING_AUTH = 2001;
    public static final int REQUEST_CONTACTS = 2004;
    public static final int REQUEST_AUDIO = 2005;
    public static final int REQUEST_SCHEDULE_PICKER = 2006;
    public static final int REQUEST_DATA_REGIONS = 2008;
    public static final int REQUEST_E2E = 2009;
    public static final int REQUEST_TRACK_FIELD = 2010;
    public static final int REQUEST_REGIONS = 2011;
    public static final int REQUEST_TEMPLATE = 2012;

    /**
     * Every picker result and the save write straight into this object, and it is stored in the
     * saved state, so choices survive recreation; it is never null after onCreate.
     */
    public ScheduledMeetingItem meetingItem;
    /**
     * Chooses at save between onMeetingItemUpdated and returnMeetingItem; it is also set when the
     * personal meeting is loaded.
     */
    public boolean isEditMeeting;
    /**
     * Source of the defaults in onCreate and of every picker's full list of choices.
     */
    public PTUserSetting userSetting;
    public String userId;
    /** The tracking field whose picker is open. */
    public String pendingTrackingField;
    /**
     * Set in onCreateView; save reads the topic, start, duration and password back from these
     * views.
     */
    public EditText topicView;
    public EditText startTimeView;
    public EditText durationView;
    public EditText passwordView;
    public ViewGroup trackingFieldsPanel;

    /**
     * A show* hook only opens a picker; the item changes only when the answer comes back to
     * onActivityResult under the row's request code.
     */
    public abstract void showTimeZonePicker();

    /**
     * The bundle carries "selected_jbh_time" and "selected_jbh_status", the same keys the answer
     * is read back with.
     */
    public abstract void showSchedulePicker(@Nullable Bundle bundle);

    public abstract void showSelectContacts(@NonNull MMSelectContactsActivity.SelectContactsParamter paramter);

    public abstract void showAudioOption(@NonNull AudioOptionParcelItem item, @Nullable String userId);

    public abstract void showDataRegions(@NonNull DataRegionsParcelItem item, @Nullable String userId);

    public abstract void showTrackingFieldOption(@NonNull TrackingFieldInfo tfi);

    /**
     * Reached after the engine call for a new meeting, and through onMeetingItemUpdated for an
     * edit unless that is overridden.
     */
    public abstract void returnMeetingItem(@NonNull ScheduledMeetingItem meetingItem);

    public abstract void showMeetingAuthOptions(@NonNull String id, @NonNull String title, @NonNull ArrayList<LoginMeetingAuthItem> authList, @Nullable String selectedId);

    public abstract void showApproveOrBlockRegions(@NonNull ApproveOrBlockRegionsOptionParcelItem aprItem, @Nullable String ndiLicenseRegion);

    public abstract void showE2EOption(boolean lockParent, @Nullable String ndiLicenseRegion);

    public abstract void showTemplateOption(@NonNull TemplateItem scheduledTemplate, @Nullable String ndiLicenseRegion);

    /** An edited meeting was saved: it is handed on as a new one is. */
    public void onMeetingItemUpdated(ScheduledMeetingItem item) {
        returnMeetingItem(item);
    }

    /** Cancel closes the form. */
    public void onScheduleCancelled() {
        dismiss();
    }

    /** Whether the form edits the user's personal meeting, which has no start, time zone, join-before-host or template. */
    public boolean isPmiEdit() {
        // A subclass returning true makes onCreate load the meeting by PMI number as an edit,
        // onCreateView hide the start, duration, time zone, join-before-host and template rows,
        // and save keep the stored start and duration.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, since userId and the defaults below come from it.
        userSetting = PTApp.getInstance().getUserSetting();
        userId = userSetting.getUserId();
        // Saved state wins over the arguments, so choices made before recreation replace the item
        // the form was opened with.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args != null) {
            isEditMeeting = args.getBoolean("isEditMeeting");
            meetingItem = (ScheduledMeetingItem) args.getSerializable("meetingItem");
        }
        // Only when no item was passed or saved; if this lookup gives null, the step below still
        // builds a new meeting.
        if (meetingItem == null && isPmiEdit()) {
            meetingItem = PTApp.getInstance().getMeetingItem(userSetting.getPmiNumber());
            isEditMeeting = true;
        }
        if (meetingItem == null) {
            meetingItem = newMeetingItem();
        }
        // Must be filled before onCreateView, because dateFormat reads timeZoneId to show the
        // start.
        if (meetingItem.timeZoneId == null) {
            meetingItem.timeZoneId = userSetting.getTimeZones().get(0);
        }
        // Only the user's first dial-in country is added; an item that already has any keeps its
        // own.
        if (meetingItem.dialInCountries.isEmpty()) {
            meetingItem.dialInCountries.add(userSetting.getDialInCountries(userId).get(0));
        }
        // Unlike dial-in, all of the user's data regions are taken as the default.
        if (meetingItem.dataRegions.isEmpty()) {
            meetingItem.dataRegions.addAll(userSetting.getDataRegions(userId));
        }
        // The join-before-host picker answers with a fragment result on the activity's fragment
        // manager, not an activity result; this rebuilds an Intent from that bundle (the jbh
        // extras plus the request code it was opened with) and feeds it to onActivityResult as
        // RESULT_OK, so it takes the same path as the other pickers.
        getParentFragmentManager().setFragmentResultListener(SchedulePickerFragment.RESULT_KEY, this,
                (key, result) -> onActivityResult(result.getInt(SchedulePickerFragment.ARG_REQUEST_CODE),
                        Activity.RESULT_OK, new Intent().putExtras(result)));
    }

    /** A new meeting: from the next full hour (onCreate gives it, as any without them, the user's first time zone, dial-in country and data regions). */
    private ScheduledMeetingItem newMeetingItem() {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        Calendar start = Calendar.getInstance();
        // One hour on, then minutes and below zeroed: 14:37:12 becomes 15:37:12, then
        // 15:00:00.000; at 23:20 the add carries into the next day, giving 00:00.
        start.add(Calendar.HOUR_OF_DAY, 1);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        item.startTime = start.getTimeInMillis();
        return item;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same keys onCreate reads from the arguments, so a restore takes that same path.
        outState.putBoolean("isEditMeeting", isEditMeeting);
        outState.putSerializable("meetingItem", meetingItem);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_schedule_meeting, container, false);
        topicView = view.findViewById(R.id.edtTopic);
        startTimeView = view.findViewById(R.id.edtStartTime);
        durationView = view.findViewById(R.id.edtDuration);
        passwordView = view.findViewById(R.id.edtPassword);
        trackingFieldsPanel = view.findViewById(R.id.panelTrackingFields);
        topicView.setText(meetingItem.topic);
        passwordView.setText(meetingItem.password);
        // Shown in the meeting's time zone, not the device's; save parses the text with the same
        // format, so it round-trips.
        startTimeView.setText(dateFormat().format(meetingItem.startTime));
        durationView.setText(String.valueOf(meetingItem.duration));
        // All these rows and both buttons go to onClick, which tells them apart by id.
        int[] rows = {R.id.optionTimeZone, R.id.optionJbh, R.id.optionAudio, R.id.optionRegions, R.id.optionDataRegions,
                R.id.optionE2E, R.id.optionTemplate, R.id.optionMeetingAuth, R.id.optionAltHosts, R.id.btnSchedule, R.id.btnCancel};
        for (int row : rows) {
            view.findViewById(row).setOnClickListener(this);
        }
        // The personal meeting has no start, duration, time zone, join-before-host or template to
        // set.
        if (isPmiEdit()) {
            for (int row : new int[]{R.id.edtStartTime, R.id.edtDuration, R.id.optionTimeZone, R.id.optionJbh, R.id.optionTemplate}) {
                view.findViewById(row).setVisibility(View.GONE);
            }
        }
        // One row per tracking field of the user; the TrackingFieldInfo is kept as the tag so
        // onClick and refreshOptions know which field a row stands for.
        for (TrackingFieldInfo field : userSetting.getTrackingFields(userId)) {
            TextView fieldRow = (TextView) inflater.inflate(R.layout.zm_schedule_option_row, trackingFieldsPanel, false);
            fieldRow.setTag(field);
            fieldRow.setOnClickListener(this);
            trackingFieldsPanel.addView(fieldRow);
        }
        refreshOptions(view);
        return view;
    }

    /**
     * A new format for each call picks up the latest timeZoneId; Locale.US keeps the pattern's
     * digits plain whatever the device language, and an id Java does not know falls back to GMT.
     */
    private SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(meetingItem.timeZoneId));
        return format;
    }

    /** Each option row shows the option's current value. */
    private void refreshOptions(View view) {
        ScheduledMeetingItem item = meetingItem;
        String none = getString(R.string.zm_lbl_schedule_none);
        setRow(view, R.id.optionTimeZone, R.string.zm_lbl_schedule_time_zone, item.timeZoneId);
        // Disabled shows off; enabled with jbhTime 0 shows anytime; enabled with 10 shows the
        // minutes label with 10.
        setRow(view, R.id.optionJbh, R.string.zm_lbl_schedule_jbh, !item.jbhEnabled ? getString(R.string.zm_lbl_jbh_off)
                : item.jbhTime == 0 ? getString(R.string.zm_lbl_jbh_anytime) : getString(R.string.zm_lbl_jbh_minutes, item.jbhTime));
        // audioType indexes the string array directly, so the type values must follow the array's
        // order; any type other than computer audio also lists its dial-in countries.
        String audio = getResources().getStringArray(R.array.zm_schedule_audio_types)[item.audioType];
        setRow(view, R.id.optionAudio, R.string.zm_lbl_schedule_audio, item.audioType == AudioOptionParcelItem.TYPE_COMPUTER
                ? audio : audio + " (" + regionNames(item.dialInCountries) + ")");
        // Offset by one: regionsType 0 takes the array's second entry, and the first entry serves
        // a type of -1.
        String regions = getResources().getStringArray(R.array.zm_schedule_region_types)[item.regionsType + 1];
        setRow(view, R.id.optionRegions, R.string.zm_lbl_schedule_regions, item.regionsType == RegionSelectBaseFragment.TYPE_NONE
                ? regions : regions + " (" + regionNames(item.regionCountries) + ")");
        setRow(view, R.id.optionDataRegions, R.string.zm_lbl_schedule_data_regions, regionNames(item.dataRegions));
        setRow(view, R.id.optionE2E, R.string.zm_lbl_schedule_encryption, getString(item.e2e ? R.string.zm_lbl_e2e_on : R.string.zm_lbl_e2e_off));
        setRow(view, R.id.optionTemplate, R.string.zm_lbl_schedule_template, item.templateName != null ? item.templateName : none);
        // No auth name means anyone can join; domains, when present, follow the name in
        // parentheses.
        setRow(view, R.id.optionMeetingAuth, R.string.zm_lbl_schedule_auth, item.authName == null ? getString(R.string.zm_lbl_schedule_anyone)
                : item.authDomains == null ? item.authName : item.authName + " (" + item.authDomains + ")");
        setRow(view, R.id.optionAltHosts, R.string.zm_lbl_schedule_alt_hosts,
                item.alternativeHosts.isEmpty() ? none : TextUtils.join(", ", item.alternativeHosts));
        // Each tracking row looks its value up by field name; a field with no value shows none.
        for (int i = 0; i < trackingFieldsPanel.getChildCount(); i++) {
            TextView fieldRow = (TextView) trackingFieldsPanel.getChildAt(i);
            String field = ((TrackingFieldInfo) fieldRow.getTag()).getField();
            String value = item.trackingFields.get(field);
            fieldRow.setText(getString(R.string.zm_lbl_schedule_tracking_field, field, value != null ? value : none));
        }
    }

    /**
     * The label string takes the value as its format argument.
     */
    private void setRow(View view, int rowId, int labelId, String value) {
        ((TextView) view.findViewById(rowId)).setText(getString(labelId, value));
    }

    /**
     * Each region code becomes its display name, joined with ", "; an empty list gives an empty
     * string.
     */
    private static String regionNames(List<String> regions) {
        List<String> names = new ArrayList<>();
        for (String region : regions) {
            names.add(ConfDebugLog.getRegionDisplayName(region));
        }
        return TextUtils.join(", ", names);
    }

    @Override
    public void onClick(View view) {
        ScheduledMeetingItem item = meetingItem;
        int id = view.getId();
        // Tracking rows all come from one layout, so they are told apart by tag before any id is
        // checked.
        if (view.getTag() instanceof TrackingFieldInfo) {
            TrackingFieldInfo field = (TrackingFieldInfo) view.getTag();
            // The tracking answer carries only the chosen value, so the field's name is kept here
            // for onActivityResult to store it under.
            pendingTrackingField = field.getField();
            showTrackingFieldOption(new TrackingFieldInfo(field.getField(), field.getValues(), item.trackingFields.get(field.getField())));
        } else if (id == R.id.optionTimeZone) {
            showTimeZonePicker();
        } else if (id == R.id.optionJbh) {
            // Current values go in under the keys the answer uses, so the picker starts from them.
            Bundle bundle = new Bundle();
            bundle.putInt("selected_jbh_time", item.jbhTime);
            bundle.putBoolean("selected_jbh_status", item.jbhEnabled);
            showSchedulePicker(bundle);
        } else if (id == R.id.optionAudio) {
            // The picker gets a copy of the chosen countries and the user's full list; the item
            // changes only when the choice comes back.
            showAudioOption(new AudioOptionParcelItem(item.audioType, new ArrayList<>(item.dialInCountries),
                    userSetting.getDialInCountries(userId)), userId);
        } else if (id == R.id.optionRegions) {
            showApproveOrBlockRegions(new ApproveOrBlockRegionsOptionParcelItem(item.regionsType, new ArrayList<>(item.regionCountries),
                    userSetting.getDefaultRegion(userId), userSetting.getAllowDenyCountries(userId)), userId);
        } else if (id == R.id.optionDataRegions) {
            showDataRegions(new DataRegionsParcelItem(new ArrayList<>(item.dataRegions), userSetting.getDataRegions(userId)), userId);
        } else if (id == R.id.optionE2E) {
            // Only the lock flag and user id go to the picker, not the current E2E setting.
            showE2EOption(userSetting.isLockE2E(userId), userId);
        } else if (id == R.id.optionTemplate) {
            showTemplateOption(new TemplateItem(item.templateId, item.templateName), userId);
        } else if (id == R.id.optionMeetingAuth) {
            // The current authId is passed as the selection so the picker can mark it.
            showMeetingAuthOptions(userId, getString(R.string.zm_lbl_schedule_auth_title), userSetting.getMeetingAuths(userId), item.authId);
        } else if (id == R.id.optionAltHosts) {
            showSelectContacts(new MMSelectContactsActivity.SelectContactsParamter(
                    getString(R.string.zm_lbl_schedule_alt_hosts_title), new ArrayList<>(item.alternativeHosts)));
        } else if (id == R.id.btnSchedule) {
            onClickSchedule();
        } else if (id == R.id.btnCancel) {
            onScheduleCancelled();
        }
    }

    /** Takes the form's fields, schedules or changes the meeting in the engine and hands it on. */
    private void onClickSchedule() {
        ScheduledMeetingItem item = meetingItem;
        // The personal meeting keeps the start and duration it was loaded with.
        if (!isPmiEdit()) {
            try {
                // Parsed in the meeting's time zone; a start that parses is already stored even if
                // the duration then fails, and any failure sets the error on the start field and
                // returns before the engine is called.
                item.startTime = dateFormat().parse(startTimeView.getText().toString().trim()).getTime();
                item.duration = Integer.parseInt(durationView.getText().toString().trim());
            } catch (ParseException | NumberFormatException e) {
                startTimeView.setError(getString(R.string.zm_msg_schedule_bad_time));
                return;
            }
        }
        // Trimmed; an empty topic or password is taken as it is.
        item.topic = topicView.getText().toString().trim();
        item.password = passwordView.getText().toString().trim();
        // The same engine call serves a new meeting and an edit; only the hand-off below differs.
        PTApp.getInstance().scheduleMeeting(item);
        if (isEditMeeting) {
            onMeetingItemUpdated(item);
        } else {
            returnMeetingItem(item);
        }
    }

    /** A picker's choice, by the request code of its row. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer leaves the item unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ScheduledMeetingItem item = meetingItem;
        // Each branch also checks that its extra is present, so an answer missing it changes
        // nothing.
        if (requestCode == REQUEST_TIME_ZONE && data.getStringExtra("time_zone_selected_name") != null) {
            item.timeZoneId = data.getStringExtra("time_zone_selected_name");
        } else if (requestCode == REQUEST_MEETING_AUTH && data.getParcelableExtra("extra_meeting_auth_item") != null) {
            LoginMeetingAuthItem auth = data.getParcelableExtra("extra_meeting_auth_item");
            item.authId = auth.getAuthId();
            item.authName = auth.getAuthName();
            item.authDomains = auth.getAuthDomains();
        } else if (requestCode == REQUEST_CONTACTS && data.hasExtra(MMSelectContactsActivity.RESULT_SELECTED_CONTACTS)) {
            item.alternativeHosts = data.getStringArrayListExtra(MMSelectContactsActivity.RESULT_SELECTED_CONTACTS);
        } else if (requestCode == REQUEST_AUDIO && data.getParcelableExtra("RESULT_SELECT_AUDIO_OPTION_ITEM") != null) {
            AudioOptionParcelItem audio = data.getParcelableExtra("RESULT_SELECT_AUDIO_OPTION_ITEM");
            item.audioType = audio.getmSelectedAudioType();
            // Copied into a new list rather than holding the parcel's list.
            item.dialInCountries = new ArrayList<>(audio.getmSelectedDialInCountries());
        } else if (requestCode == REQUEST_SCHEDULE_PICKER) {
            // A missing key keeps the current value, so an answer with only one of the two still
            // applies it.
            item.jbhTime = data.getIntExtra("selected_jbh_time", item.jbhTime);
            item.jbhEnabled = data.getBooleanExtra("selected_jbh_status", item.jbhEnabled);
        } else if (requestCode == REQUEST_DATA_REGIONS && data.getParcelableExtra("RESULT_SELECT_DATA_REGIONS_ITEM") != null) {
            DataRegionsParcelItem regions = data.getParcelableExtra("RESULT_SELECT_DATA_REGIONS_ITEM");
            item.dataRegions = new ArrayList<>(regions.getmSelectedRegions());
        } else if (requestCode == REQUEST_E2E) {
            item.e2e = data.getBooleanExtra("ARG_SELECT_E2E_RESULT_TYPE", item.e2e);
        } else if (requestCode == REQUEST_TRACK_FIELD && pendingTrackingField != null) {
            item.trackingFields.put(pendingTrackingField, data.getStringExtra("RESULT_SELECT_TRACK_FIELD_ITEM"));
        } else if (requestCode == REQUEST_REGIONS && data.getParcelableExtra("RESULT_SELECT_REGIONS_ITEM") != null) {
            ApproveOrBlockRegionsOptionParcelItem regions = data.getParcelableExtra("RESULT_SELECT_REGIONS_ITEM");
            item.regionsType = regions.getmSelectedType();
            item.regionCountries = new ArrayList<>(regions.getmSelectedCountries());
        } else if (requestCode == REQUEST_TEMPLATE && data.getParcelableExtra("ARG_SELECT_TEMPLATE_ITEM") != null) {
            TemplateItem template = data.getParcelableExtra("ARG_SELECT_TEMPLATE_ITEM");
            item.templateId = template.getId();
            item.templateName = template.getName();
        }
        // The item is updated even without a view; onCreateView draws the rows from it later.
        if (getView() != null) {
            refreshOptions(getView());
        }
    }
}
