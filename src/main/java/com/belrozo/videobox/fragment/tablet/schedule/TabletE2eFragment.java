/*
 * Shows a yes-or-no option from BaseBooleanOptionFragment as a tablet dialog and returns the
 * answer through fragment results. show attaches it under its class-name tag with the caller's
 * arguments. onE2eResult writes the boolean under ARG_SELECT_E2E_RESULT_TYPE, plus a close action,
 * into a copy of those arguments. It posts that copy to the PMI-edit and schedule route keys and
 * then dismisses the dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.BaseBooleanOptionFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletE2eFragment extends BaseBooleanOptionFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            // Use the fragment's view as the alert dialog's custom content.
            ((AlertDialog) dialog).setView(view);
            // The bottom padding is the large-margin dimension, and the other sides are zero.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
        }
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletE2eFragment tabletE2eFragment = new TabletE2eFragment();
            tabletE2eFragment.setArguments(bundle);
            // showNow attaches the fragment synchronously, unlike show.
            tabletE2eFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return TabletE2eFragment.class.getName();
    }

    @Override
    public void onE2eResult(boolean z) {
        Bundle arguments = getArguments();
        if (arguments != null && isAdded()) {
            // The copy keeps the caller's keys intact next to the new boolean.
            Bundle bundle = new Bundle(arguments);
            bundle.putBoolean("ARG_SELECT_E2E_RESULT_TYPE", z);
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            // If no manager is returned, nothing is posted, yet the dialog still closes below.
            if (fragmentManagerByType != null) {
                // The same bundle is sent under both keys.
                fragmentManagerByType.setFragmentResult("TABLET_PMI_EDIT_FRAGMENT_ROUTE", bundle);
                fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
            }
            if (getShowsDialog()) {
                dismiss();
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
