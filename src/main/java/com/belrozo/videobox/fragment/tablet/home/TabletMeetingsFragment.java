/*
 * Keeps the scheduled meetings in a list that outlives the view. It redraws them into a plain
 * ArrayAdapter each time the list changes or the view is created, and it receives updates as a
 * TabletHomeCallback.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The tablet home's meetings list: each meeting the user schedules shows with its topic and
 * number; a changed one replaces its row.
 */
public class TabletMeetingsFragment extends Fragment implements TabletHomeCallback {
    public final List<ScheduledMeetingItem> meetings = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        refresh();
        return list;
    }

    @Override
    public void onMeetingScheduled(ScheduledMeetingItem item) {
        // Drops any earlier entry with the same meeting number before appending, so a changed
        // meeting moves to the end rather than showing twice.
        meetings.removeIf(meeting -> meeting.meetingNo == item.meetingNo);
        meetings.add(item);
        refresh();
    }

    private void refresh() {
        // Before onCreateView the adapter is null; meetings still collect here and are drawn by
        // the refresh that onCreateView calls.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (ScheduledMeetingItem meeting : meetings) {
            adapter.add(getString(R.string.zm_lbl_meeting_list_item, meeting.topic, meeting.meetingNo));
        }
    }
}
