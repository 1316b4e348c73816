/*
 * Shows the tablet dialog for choosing a time zone and reports the chosen name through a fragment
 * result. show adds it with showNow under the class-name tag. onCreateDialog and onViewCreated
 * build a window that ignores outside touches and place the inflated view in it.
 * onTimeZoneSelected copies the arguments, adds the zone name and a close action, and publishes
 * the bundle under the schedule route key only. It dismisses itself only when shown as a dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleTimeZoneFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletTimeZoneFragment extends ZmBaseScheduleTimeZoneFragment {
    @Nullable
    public static final String getFragmentTag() {
        return TabletTimeZoneFragment.class.getName();
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        // A new instance is shown only when shouldShow returns true for this tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletTimeZoneFragment tabletTimeZoneFragment = new TabletTimeZoneFragment();
            tabletTimeZoneFragment.setArguments(bundle);
            tabletTimeZoneFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    @Override
    public void onTimeZoneSelected(@Nullable String str) {
        Bundle arguments = getArguments();
        // Missing arguments or a detached fragment means nothing is sent.
        if (arguments == null || !isAdded()) {
            return;
        }
        // Working on a copy keeps the original arguments unchanged. A null name is stored as a
        // null value.
        Bundle bundle = new Bundle(arguments);
        bundle.putString("time_zone_selected_name", str);
        bundle.putString("route_action", "fragment_route_close_from_dialog");
        // Only the schedule key is published. If the manager lookup returns null, nothing is sent.
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
        }
        // When the fragment is embedded rather than shown as a dialog, it stays after a selection.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }

    @Override
    @Nullable
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = NdiPrivacyDialogHelper.createDialog(requireContext(), 0.7f);
        // Outside touches leave the dialog open.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // The view goes into the window only for an AlertDialog in dialog mode. All four paddings
        // are replaced, leaving just the bottom one.
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }
    }
}
