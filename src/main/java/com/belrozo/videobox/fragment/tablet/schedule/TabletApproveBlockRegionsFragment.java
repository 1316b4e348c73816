/*
 * Shows the approve-or-block regions picker as a tablet dialog and sends the user's choice back
 * through fragment results. A caller opens it with show and passes an argument bundle. When the
 * base class reports the chosen regions to notifyRegionsResult, a copy of those arguments gets the
 * result item and a close action. That copy is then posted under both the PMI-edit and the
 * schedule route keys. Picking dial-in countries instead opens TabletDialInCountryFragment in the
 * parent fragment manager, with route arguments built around this fragment's tag.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.RegionSelectBaseFragment;
import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;
import com.belrozo.videobox.utils.meeting.MeetingFragmentRouter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletApproveBlockRegionsFragment extends RegionSelectBaseFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            // Use the fragment's view as the alert dialog's custom content.
            ((AlertDialog) dialog).setView(view);
            // Only the bottom edge is padded, by the large-margin dimension, so the content keeps
            // space above the dialog's lower border while the other sides stay at zero.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
        }
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        // The check and showNow use the same class-name tag, and nothing is created when
        // shouldShow returns false.
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletApproveBlockRegionsFragment tabletApproveBlockRegionsFragment = new TabletApproveBlockRegionsFragment();
            tabletApproveBlockRegionsFragment.setArguments(bundle);
            tabletApproveBlockRegionsFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return TabletApproveBlockRegionsFragment.class.getName();
    }

    @Override
    public void notifyRegionsResult(ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOptionParcelItem) {
        Bundle arguments = getArguments();
        if (arguments != null && isAdded()) {
            // Copying the arguments leaves this fragment's own bundle untouched while the caller's
            // original keys travel back alongside the result.
            Bundle bundle = new Bundle(arguments);
            bundle.putParcelable("RESULT_SELECT_REGIONS_ITEM", approveOrBlockRegionsOptionParcelItem);
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                // Both keys get the same bundle, so a listener on either key receives it. If a key
                // has no listener yet, FragmentManager keeps only its latest result until one
                // registers.
                fragmentManagerByType.setFragmentResult("TABLET_PMI_EDIT_FRAGMENT_ROUTE", bundle);
                fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
            }
            // When the fragment is embedded rather than shown as a dialog, it is not dismissed
            // here.
            if (getShowsDialog()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void onCountriesSelected(ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> arrayList, List<String> list) {
        if (isAdded()) {
            Bundle args = MeetingFragmentRouter.buildRouteArgs(new Bundle(), getFragmentTag(), 1, true);
            ArrayList arrayList2 = new ArrayList<>();
            // If the country list is null, ARG_DIALIN_COUNTRIES is still written, as an empty
            // list. Each CountryItem is stored in its parcel form because the Bundle needs
            // Parcelables.
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList2.add(arrayList.get(i).toParcelItem());
                }
            }
            args.putParcelableArrayList("ARG_DIALIN_COUNTRIES", arrayList2);
            ArrayList<String> arrayList3 = new ArrayList<>();
            // Selected codes are copied into a fresh ArrayList because putStringArrayList requires
            // that type. A null or empty list gives an empty list under the key.
            if (!(list == null || list.isEmpty())) {
                arrayList3.addAll(list);
            }
            args.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", arrayList3);
            TabletDialInCountryFragment.show(getParentFragmentManager(), args);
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
