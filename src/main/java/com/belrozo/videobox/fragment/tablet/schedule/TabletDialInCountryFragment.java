/*
 * Shows the tablet dialog for picking dial-in countries and returns the added and removed lists
 * through fragment results. show adds it under the class-name tag. onCreateDialog and
 * onViewCreated build a window that ignores outside touches and place the inflated view in it.
 * When the base class reports a change, onDialInCountriesChanged copies the arguments, adds both
 * lists and a close action, publishes the bundle under two route keys and dismisses.
 * initCloseButton and onClick attach the close and cancel handling to this layout.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletDialInCountryFragment extends ZmBaseSelectDialInCountryFragment {
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletDialInCountryFragment tabletDialInCountryFragment = new TabletDialInCountryFragment();
            tabletDialInCountryFragment.setArguments(bundle);
            // Unlike the other dialogs in this package, this uses show, which commits
            // asynchronously. The fragment is therefore not yet in the manager when this method
            // returns.
            tabletDialInCountryFragment.show(fragmentManager, getFragmentTag());
        }
    }

    @Nullable
    public static final String getFragmentTag() {
        return TabletDialInCountryFragment.class.getName();
    }

    @Override
    public void onDialInCountriesChanged(@NonNull ArrayList<String> arrayList, @NonNull ArrayList<String> arrayList2) {
        Bundle arguments = getArguments();
        // With no arguments, or once detached, the change is dropped and the dialog stays open.
        if (arguments == null || !isAdded()) {
            return;
        }
        // The copy keeps the caller's arguments unchanged. Both lists are stored whole, so empty
        // lists arrive as empty lists rather than missing keys.
        Bundle bundle = new Bundle(arguments);
        bundle.putStringArrayList("RESULT_ARG_ADD_DIALIN_COUNTRIES", arrayList);
        bundle.putStringArrayList("RESULT_ARG_MINUS_DIALIN_COUNTRIES", arrayList2);
        bundle.putString("route_action", "fragment_route_close_from_dialog");
        // The bundle is published under both keys so either registered screen can read it. If no
        // manager is found, nothing is sent and the dialog still closes.
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            fragmentManagerByType.setFragmentResult(TabletPmiEditFragment.PMI_EDIT_ROUTE, bundle);
            fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
        }
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_new_select_dialin_country;
    }

    @Override
    public void initCloseButton() {
        // closeButton is an inherited view that may be null. In that case no listener is attached.
        View view = closeButton;
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The qualified this is needed because inside the anonymous listener a plain this
                // would refer to the listener.
                TabletDialInCountryFragment.this.onCloseClicked();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first for every click. btnCancel2 additionally triggers
        // onKeyboardClosed.
        super.onClick(view);
        if (view.getId() == R.id.btnCancel2) {
            onKeyboardClosed();
        }
    }

    @Override
    @Nullable
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = NdiPrivacyDialogHelper.createDialog(requireContext(), 0.7f);
        // Outside touches do not cancel the window.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // Only an AlertDialog in dialog mode gets the view. Padding is reset to zero on three
        // sides and set to the large bottom size.
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }
    }
}
