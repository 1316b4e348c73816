/*
 * Lists every time zone name from the user settings as a row whose id and label are both that
 * name, and reports the tapped row's id through onTimeZoneSelected.
 */
package com.belrozo.videobox.fragment.schedule;

import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The time zone picker: the time zones of the user's settings; a tap chooses one.
 */
public abstract class ZmBaseScheduleTimeZoneFragment extends BaseSelectListFragment {

    public abstract void onTimeZoneSelected(@Nullable String timeZoneName);

    @Override
    public List<CustomDCInfo> buildItems() {
        List<CustomDCInfo> rows = new ArrayList<>();
        for (String zone : PTApp.getInstance().getUserSetting().getTimeZones()) {
            // Passing false marks no zone, so the list opens with nothing chosen.
            rows.add(row(zone, zone, false));
        }
        return rows;
    }

    @Override
    public void onItemClick(View view, int position) {
        selectOnly(position);
        onTimeZoneSelected(items.get(position).getId());
    }
}
