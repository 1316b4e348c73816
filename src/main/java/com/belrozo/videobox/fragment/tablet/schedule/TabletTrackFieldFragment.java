/*
 * Shows the tablet dialog for choosing a tracking field value and publishes the chosen string
 * through fragment results. show adds it with showNow under the class-name tag. onCreateDialog and
 * onViewCreated build a window that ignores outside touches and place the inflated view in it.
 * onTrackFieldSelected copies the arguments, adds the value and a close action, and sends the
 * bundle under both the PMI edit and schedule route keys. It dismisses only in dialog mode.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleTrackFieldFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletTrackFieldFragment extends ZmBaseScheduleTrackFieldFragment {
    @Nullable
    public static final String getFragmentTag() {
        return TabletTrackFieldFragment.class.getName();
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        // Nothing is shown when shouldShow returns false for this tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletTrackFieldFragment tabletTrackFieldFragment = new TabletTrackFieldFragment();
            tabletTrackFieldFragment.setArguments(bundle);
            tabletTrackFieldFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    @Override
    public void onTrackFieldSelected(@Nullable String str) {
        Bundle arguments = getArguments();
        // With no arguments, or once detached, the selection is dropped.
        if (arguments == null || !isAdded()) {
            return;
        }
        // The copy keeps the fragment's arguments as they were. A null value is stored under the
        // result key as null.
        Bundle bundle = new Bundle(arguments);
        bundle.putString("RESULT_SELECT_TRACK_FIELD_ITEM", str);
        bundle.putString("route_action", "fragment_route_close_from_dialog");
        // Both keys receive the same bundle, so TabletPmiEditFragment's listener on PMI_EDIT_ROUTE
        // can act on the close action. If the manager lookup yields null, nothing is published.
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            fragmentManagerByType.setFragmentResult(TabletPmiEditFragment.PMI_EDIT_ROUTE, bundle);
            fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
        }
        // Dismissal happens only in dialog mode. An embedded instance stays after a selection.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }

    @Override
    @Nullable
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = NdiPrivacyDialogHelper.createDialog(requireContext(), 0.7f);
        // Outside touches do not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // Only an AlertDialog shown as a dialog takes the view. The padding is reset to zero
        // except for the large bottom size.
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }
    }
}
