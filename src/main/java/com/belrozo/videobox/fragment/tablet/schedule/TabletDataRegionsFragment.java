/*
 * Shows the data-regions picker as a tablet dialog and returns the selection through fragment
 * results. show attaches it with the caller's argument bundle under its class-name tag.
 * onDataRegionsResult adds the chosen item and a close action to a copy of those arguments. It
 * posts that copy to the PMI-edit and schedule route keys before dismissing the dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.DataRegionsBaseFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletDataRegionsFragment extends DataRegionsBaseFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            // Use the fragment's view as the alert dialog's custom content.
            ((AlertDialog) dialog).setView(view);
            // Only the bottom padding is set, using the large-margin dimension.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
        }
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletDataRegionsFragment tabletDataRegionsFragment = new TabletDataRegionsFragment();
            tabletDataRegionsFragment.setArguments(bundle);
            // The tag passed to showNow is the one shouldShow was checked against, so a later call
            // looks at the same tag.
            tabletDataRegionsFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return TabletDataRegionsFragment.class.getName();
    }

    @Override
    public void onDataRegionsResult(DataRegionsParcelItem dataRegionsParcelItem) {
        Bundle arguments = getArguments();
        if (arguments != null && isAdded()) {
            // A copy is used so this fragment's own arguments stay as they were.
            Bundle bundle = new Bundle(arguments);
            bundle.putParcelable("RESULT_SELECT_DATA_REGIONS_ITEM", dataRegionsParcelItem);
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                // Posting under both keys lets either the PMI-edit or the schedule screen act on
                // the choice. Without a listener, only the latest bundle per key is held.
                fragmentManagerByType.setFragmentResult("TABLET_PMI_EDIT_FRAGMENT_ROUTE", bundle);
                fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
            }
            // The fragment is dismissed only when it is shown as a dialog.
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
