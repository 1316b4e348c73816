/*
 * Shows the tablet dialog for choosing specified domains and publishes the chosen domain string
 * through fragment results. show adds it with showNow under the class-name tag, using arguments
 * built by the caller. onCreateDialog and onViewCreated build a window that ignores outside
 * touches and place the inflated view in it. onDomainsSelected copies those arguments, adds the
 * domain string and a close action, and sends the bundle under the PMI edit and schedule route
 * keys.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleDomainListFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletDomainListFragment extends ZmBaseScheduleDomainListFragment {
    @Nullable
    public static final String getFragmentTag() {
        return TabletDomainListFragment.class.getName();
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        // No new instance is shown when shouldShow returns false for this tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletDomainListFragment tabletDomainListFragment = new TabletDomainListFragment();
            tabletDomainListFragment.setArguments(bundle);
            tabletDomainListFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    @Override
    public void onDomainsSelected(@Nullable String str) {
        Bundle arguments = getArguments();
        // Missing arguments or a detached fragment means no result is sent.
        if (arguments == null || !isAdded()) {
            return;
        }
        // Copying keeps the original arguments intact. A null domain string is stored as a null
        // value.
        Bundle bundle = new Bundle(arguments);
        bundle.putString("extra_specified_domains", str);
        bundle.putString("route_action", "fragment_route_close_from_dialog");
        // The same bundle is published under both keys. If the lookup returns null, nothing is
        // published.
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            fragmentManagerByType.setFragmentResult(TabletPmiEditFragment.PMI_EDIT_ROUTE, bundle);
            fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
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
        // The view is placed in the window only when it is an AlertDialog shown as a dialog. The
        // padding call replaces all four sides, keeping only the bottom value.
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }
    }
}
