/*
 * Shows the tablet dialog for choosing a meeting authentication option and reports the choice back
 * through fragment results. show creates the dialog under the class-name tag. onCreateDialog and
 * onViewCreated then build the window and move the inflated view into it. onAuthItemSelected
 * copies the arguments, adds the chosen item and a close action, publishes that bundle under two
 * route keys and dismisses. showDomainList opens TabletDomainListFragment in the parent fragment
 * manager with route arguments naming this class.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleChooseUserTypeFragment;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;
import com.belrozo.videobox.utils.meeting.MeetingFragmentRouter;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TabletChooseUserTypeFragment extends ZmBaseScheduleChooseUserTypeFragment {
    @Nullable
    public static final String getFragmentTag() {
        return TabletChooseUserTypeFragment.class.getName();
    }

    /**
     * Nothing is created when shouldShow returns false for this tag. showNow commits at once, so
     * the fragment is in the manager by the time this returns.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletChooseUserTypeFragment tabletChooseUserTypeFragment = new TabletChooseUserTypeFragment();
            tabletChooseUserTypeFragment.setArguments(bundle);
            tabletChooseUserTypeFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    @Override
    public void onAuthItemSelected(@Nullable LoginMeetingAuthItem loginMeetingAuthItem) {
        Bundle arguments = getArguments();
        // Without arguments, or once detached, nothing is published and the dialog stays open.
        if (arguments == null || !isAdded()) {
            return;
        }
        // The result goes into a new Bundle, so the fragment's own arguments keep their original
        // entries. A null item is stored as a null value under its key.
        Bundle bundle = new Bundle(arguments);
        bundle.putParcelable("extra_meeting_auth_item", loginMeetingAuthItem);
        bundle.putString("route_action", "fragment_route_close_from_dialog");
        // The same bundle goes out under the PMI edit key and the schedule key, so a listener on
        // either key can receive it. If the lookup yields null, nothing is sent, but the dialog is
        // still dismissed.
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            fragmentManagerByType.setFragmentResult(TabletPmiEditFragment.PMI_EDIT_ROUTE, bundle);
            fragmentManagerByType.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", bundle);
        }
        super.dismiss();
    }

    @Override
    public void showDomainList(@Nullable String str, boolean z, @NonNull String str2) {
        if (!isAdded()) {
            return;
        }
        // Route args start from an empty bundle with this class name, 2007 and true. The domain
        // string, lock flag and user id are then added on top.
        Bundle args = MeetingFragmentRouter.buildRouteArgs(new Bundle(), TabletChooseUserTypeFragment.class.getName(), 2007, true);
        args.putString("extra_specified_domains", str);
        args.putBoolean("extra_domain_edit_lock", z);
        args.putString("arg_user_id", str2);
        // Shown through the parent manager, the domain list is added next to this dialog rather
        // than inside it.
        TabletDomainListFragment.show(getParentFragmentManager(), args);
    }

    @Override
    @Nullable
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = NdiPrivacyDialogHelper.createDialog(requireContext(), 0.7f);
        // Touches outside the window do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // The view is moved into the window only for an AlertDialog that is actually shown as a
        // dialog. setPadding replaces all four paddings, leaving only the large bottom one.
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }
    }
}
