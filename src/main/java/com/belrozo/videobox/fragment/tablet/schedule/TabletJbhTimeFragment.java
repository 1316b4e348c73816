/*
 * Shows an integer-and-flag option from BaseIntOptionFragment as a tablet dialog and reports the
 * choice through a fragment result. show attaches it under its class-name tag with the caller's
 * arguments. onJbhTimeResult stores the int under selected_jbh_time and the flag under
 * selected_jbh_status in a copy of those arguments, with a close action. Unlike its sibling
 * pickers, it posts only to the schedule route key.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.BaseIntOptionFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletJbhTimeFragment extends BaseIntOptionFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            // Use the fragment's view as the alert dialog's custom content.
            ((AlertDialog) dialog).setView(view);
            // The bottom edge is padded by the large-margin dimension.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
        }
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletJbhTimeFragment tabletJbhTimeFragment = new TabletJbhTimeFragment();
            tabletJbhTimeFragment.setArguments(bundle);
            // showNow runs synchronously, so the fragment is in the manager when show returns.
            tabletJbhTimeFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return TabletJbhTimeFragment.class.getName();
    }

    @Override
    public void onJbhTimeResult(int i, boolean z) {
        Bundle arguments = getArguments();
        if (arguments != null && isAdded()) {
            // The copy keeps this fragment's arguments unchanged while returning the caller's keys
            // with the result.
            Bundle bundle = new Bundle(arguments);
            bundle.putInt("selected_jbh_time", i);
            bundle.putBoolean("selected_jbh_status", z);
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                // Only the schedule route receives this bundle. A screen listening on the PMI-edit
                // key gets nothing from this picker.
                fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
            }
            // An embedded instance stays in place, and only a dialog instance is dismissed.
            if (getShowsDialog()) {
                super.dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = NdiPrivacyDialogHelper.createDialog(requireContext(), 0.7f);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
