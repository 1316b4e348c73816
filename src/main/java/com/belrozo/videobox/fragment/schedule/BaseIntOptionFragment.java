/*
 * Builds an Off row followed by one row per JBH_TIMES entry, checking the row that matches the
 * arguments. A tap keeps only that row selected and reports minutes and enabled to the subclass
 * through onJbhTimeResult.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The join-before-host picker: off, or how many minutes before the start attendees may join
 * (0 anytime). The current choice comes in "selected_jbh_time" and "selected_jbh_status"; a tap
 * chooses.
 */
public abstract class BaseIntOptionFragment extends BaseSelectListFragment {
    /**
     * Row i + 1 stands for JBH_TIMES[i], and 0 is shown with the anytime label.
     */
    public static final int[] JBH_TIMES = {0, 5, 10, 15};

    public abstract void onJbhTimeResult(int time, boolean enabled);

    @Override
    public List<CustomDCInfo> buildItems() {
        Bundle args = requireArguments();
        boolean enabled = args.getBoolean("selected_jbh_status");
        int time = args.getInt("selected_jbh_time");
        List<CustomDCInfo> rows = new ArrayList<>();
        // Off is checked when the option is disabled. A time row is checked only when the option
        // is enabled and its minutes equal the saved time, so an enabled time not in JBH_TIMES
        // leaves no row checked.
        rows.add(row("", getString(R.string.zm_lbl_jbh_off), !enabled));
        for (int minutes : JBH_TIMES) {
            rows.add(row("", minutes == 0 ? getString(R.string.zm_lbl_jbh_anytime)
                    : getString(R.string.zm_lbl_jbh_minutes, minutes), enabled && minutes == time));
        }
        return rows;
    }

    @Override
    public void onItemClick(View view, int position) {
        selectOnly(position);
        // Position 0 gives (0, false). Position 2 gives JBH_TIMES[1] = 5 with enabled true.
        onJbhTimeResult(position == 0 ? 0 : JBH_TIMES[position - 1], position != 0);
    }
}
