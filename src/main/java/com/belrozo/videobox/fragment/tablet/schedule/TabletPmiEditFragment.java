/*
 * Hosts the tablet PMI edit screen as a dialog and coordinates the pickers it opens. Each show
 * method closes the soft keyboard and passes its data to MeetingFragmentRouter.route, together
 * with this class name and the child fragment manager. In onViewCreated the screen registers a
 * child-manager listener for PMI_EDIT_ROUTE. That listener is cleared when the view is destroyed,
 * when the meeting is saved and when the edit is closed. A result whose route_action is the
 * close-from-dialog value is handed to MeetingFragmentRouter.handleCloseFromDialog, and the picker
 * dialogs in this package publish under the same key string.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseSchedulePmiEditFragment;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;
import com.belrozo.videobox.utils.meeting.MeetingFragmentRouter;
import com.belrozo.videobox.view.ScheduledMeetingItem;


import java.util.ArrayList;

import us.zoom.androidlib.utils.ZmKeyboardUtils;
import us.zoom.videomeetings.R;

public class TabletPmiEditFragment extends ZmBaseSchedulePmiEditFragment {
    /**
     * The picker dialogs publish under this key. It is also used here to register the listener,
     * clear it and filter incoming results.
     */
    public static final String PMI_EDIT_ROUTE = "TABLET_PMI_EDIT_FRAGMENT_ROUTE";

    private void closeSoftKeyboard() {
        FragmentActivity activity = getActivity();
        // With no activity, or when the fragment is not added, closing the keyboard is skipped.
        if (activity == null || !isAdded()) {
            return;
        }
        ZmKeyboardUtils.closeSoftKeyboard(activity, getView());
    }

    @NonNull
    public static final String getFragmentClassName() {
        return TabletPmiEditFragment.class.getName();
    }

    /**
     * getChildFragmentManager throws IllegalStateException when the fragment has no host. This
     * method returns null instead whenever isAdded is false, so callers must accept null.
     */
    private FragmentManager getChildManagerOrNull() {
        if (isAdded()) {
            return getChildFragmentManager();
        }
        return null;
    }

    @Override
    @Nullable
    public Dialog onCreateDialog(Bundle bundle) {
        return NdiPrivacyDialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // Margin and view changes apply only to an AlertDialog that is shown as a dialog.
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            // panelInfo may be absent, and its params may lack margins; in either case the margins
            // are left unchanged.
            View findViewById = view.findViewById(R.id.panelInfo);
            if (findViewById != null) {
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    marginLayoutParams.setMarginStart(0);
                    marginLayoutParams.setMarginEnd(0);
                    // Setting the params again requests a new layout. Changing the object alone
                    // would not be measured again.
                    findViewById.setLayoutParams(marginLayoutParams);
                }
            }
            ((AlertDialog) dialog).setView(view);
        }
        // Registration happens on every view creation, outside the dialog check. A new listener
        // replaces any earlier one under the same key.
        registerRouteListener(PMI_EDIT_ROUTE);
    }

    private void registerRouteListener(@NonNull String str) {
        FragmentManager childManagerOrNull = getChildManagerOrNull();
        // Before the fragment is added, no listener is registered.
        if (childManagerOrNull == null) {
            return;
        }
        // The fragment itself is the lifecycle owner. Results are delivered only while it is at
        // least started, and the listener is dropped automatically once it is destroyed.
        childManagerOrNull.setFragmentResultListener(str, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String str2, @NonNull Bundle bundle) {
                TabletPmiEditFragment.this.onRouteResult(str2, bundle);
            }
        });
    }

    private void onRouteResult(@NonNull String str, @NonNull Bundle bundle) {
        // Results under other keys are ignored.
        if (!str.equals(PMI_EDIT_ROUTE)) {
            return;
        }
        // Other route_action values are dropped. For example, a bundle holding route_action
        // fragment_route_close_from_dialog and RESULT_SELECT_TRACK_FIELD_ITEM is passed whole to
        // handleCloseFromDialog with this class name.
        if ("fragment_route_close_from_dialog".equals(bundle.getString("route_action"))) {
            MeetingFragmentRouter.handleCloseFromDialog(this, bundle, getFragmentClassName());
        }
    }

    private void removeRouteListener() {
        // This does nothing when the fragment is not added. Several paths call it, and clearing a
        // key with no listener has no effect.
        FragmentManager childManagerOrNull = getChildManagerOrNull();
        if (childManagerOrNull != null) {
            childManagerOrNull.clearFragmentResultListener(PMI_EDIT_ROUTE);
        }
    }

    @Override
    public void showTrackingField(@NonNull TrackingFieldInfo trackingFieldInfo) {
        // The keyboard is closed before each route call in this class, so it is down when the next
        // screen opens.
        closeSoftKeyboard();
        // The manager passed here is null when the fragment is not added.
        MeetingFragmentRouter.route(getFragmentClassName(), getChildManagerOrNull(), trackingFieldInfo);
    }

    @Override
    public void applyBackground(@NonNull View view) {
        // A white background is applied to the given view.
        view.setBackgroundResource(R.color.zm_white);
    }

    @Override
    public void showSelectContacts(@Nullable MMSelectContactsActivity.SelectContactsParamter selectContactsParamter) {
        closeSoftKeyboard();
        MeetingFragmentRouter.route(getFragmentClassName(), getChildManagerOrNull(), selectContactsParamter);
    }

    @Override
    public void showApproveOrBlockRegions(@NonNull ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOptionParcelItem, @Nullable String str) {
        closeSoftKeyboard();
        MeetingFragmentRouter.route(getFragmentClassName(), getChildManagerOrNull(), approveOrBlockRegionsOptionParcelItem, str);
    }

    @Override
    public void showAudioOption(@NonNull AudioOptionParcelItem audioOptionParcelItem, @Nullable String str) {
        closeSoftKeyboard();
        MeetingFragmentRouter.route(getFragmentClassName(), getChildManagerOrNull(), audioOptionParcelItem, str);
    }

    @Override
    public void showDataRegions(@NonNull DataRegionsParcelItem dataRegionsParcelItem, @Nullable String str) {
        closeSoftKeyboard();
        MeetingFragmentRouter.route(getFragmentClassName(), getChildManagerOrNull(), dataRegionsParcelItem, str);
    }

    @Override
    public void showMeetingAuth(@NonNull String str, @NonNull String str2, @NonNull ArrayList<LoginMeetingAuthItem> arrayList, @NonNull String str3) {
        closeSoftKeyboard();
        MeetingFragmentRouter.route(getFragmentClassName(), getChildManagerOrNull(), str, str2, arrayList, str3);
    }

    @Override
    public void showOptionDialog(boolean z, @Nullable String str) {
        closeSoftKeyboard();
        MeetingFragmentRouter.route(getFragmentClassName(), getChildManagerOrNull(), z, str);
    }

    @Override
    public void onMeetingSaved(@NonNull ScheduledMeetingItem scheduledMeetingItem) {
        // The keyboard is closed and the listener removed before dismiss, so no route result is
        // handled while the dialog is going away.
        ZmKeyboardUtils.closeSoftKeyboard(getActivity(), getView());
        removeRouteListener();
        dismiss();
    }

    @Override
    public void onEditClosed(boolean z) {
        // Closing without saving follows the same order as a save: keyboard, listener, dismiss.
        ZmKeyboardUtils.closeSoftKeyboard(getActivity(), getView());
        removeRouteListener();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Clearing here as well covers views destroyed without a save or close. onViewCreated
        // registers the listener again for the next view.
        super.onDestroyView();
        removeRouteListener();
    }
}
