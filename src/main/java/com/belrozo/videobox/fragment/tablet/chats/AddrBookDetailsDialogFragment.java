/*
 * Shows a contact's address-book details as a dialog-styled fragment, either embedded in a
 * TabletContainerFragment or as a standalone dialog. Both show methods build the same arguments
 * and do nothing when shouldShow declines the shared tag. The closing paths dismiss,
 * onCloseRequested and onFinishRequested go back through the container when there is one and
 * otherwise finish the fragment itself. The instance listens on the default EventBus from onCreate
 * to onDestroy for DismissDialogEvent, and forwards results from the detail screens to the chats
 * route listener.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.AddrBookItemDetailsFragment;
import com.belrozo.videobox.fragment.tablet.TabletContainerFragment;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;
import com.belrozo.videobox.view.IMAddrBookItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.proguard.DismissDialogEvent;
import us.zoom.videomeetings.R;

public class AddrBookDetailsDialogFragment extends AddrBookItemDetailsFragment {

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog comes from NdiPrivacyDialogHelper with the value 0.7f; onViewCreated later
        // places this fragment's view inside it.
        return NdiPrivacyDialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This sets a bottom padding of zm_padding_small_size and zeroes the left, top and right
        // sides, replacing any padding the layout had.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            // Use the fragment's view as the dialog's custom view, without extra spacing.
            // setView sets the view, clears the layout id and specifies no spacing, the public form
            // of setting the alert's fields.
            ((AlertDialog) dialog).setView(view);
        }
    }

    /**
     * Returns without effect for a null fragment, and uses the caller's parent fragment manager
     * for both the duplicate check and the dialog.
     */
    public static void show(@Nullable Fragment fragment, IMAddrBookItem contactItem, boolean isFromOneToOneChat,
                            boolean needSaveOpenTime, String routeTargetClassname, int routeRequestCode) {
        if (fragment == null) {
            return;
        }

        FragmentManager fm = fragment.getParentFragmentManager();
        // The same fixed tag is given to shouldShow and to showNow, so the check looks at exactly
        // the fragment this method would add.
        if (ZMDialogFragment.shouldShow(fm, "AddrBookItemDetailsFragment", null)) {
            AddrBookDetailsDialogFragment newFragment = new AddrBookDetailsDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("isFromOneToOneChat", isFromOneToOneChat);
            args.putBoolean("needSaveOpenTime", needSaveOpenTime);
            args.putBoolean("isShownAsDialog", true);
            args.putSerializable("contact", contactItem);
            args.putString("route_target_classname", routeTargetClassname);
            args.putInt("route_request_code", routeRequestCode);
            newFragment.setArguments(args);
            Fragment parentFragment = fragment.getParentFragment();
            // Inside a tablet container, the details become a child of that container instead of a
            // separate dialog, although the arguments still set isShownAsDialog.
            if (parentFragment instanceof TabletContainerFragment) {
                ((TabletContainerFragment) parentFragment).showChildFragment(newFragment);
            } else {
                // showNow commits synchronously, so the fragment is attached under the tag by the
                // time show returns.
                newFragment.showNow(fm, "AddrBookItemDetailsFragment");
            }
        }
    }

    /**
     * Takes the same arguments as show, for callers that only hold a FragmentManager; no container
     * is looked for, so the details open as a dialog whenever shouldShow allows.
     */
    public static void showWithManager(FragmentManager fm, IMAddrBookItem contactItem, boolean isFromOneToOneChat,
                            boolean needSaveOpenTime, String routeTargetClassname, int routeRequestCode) {
        if (ZMDialogFragment.shouldShow(fm, "AddrBookItemDetailsFragment", null)) {
            AddrBookDetailsDialogFragment newFragment = new AddrBookDetailsDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("isFromOneToOneChat", isFromOneToOneChat);
            args.putBoolean("needSaveOpenTime", needSaveOpenTime);
            args.putBoolean("isShownAsDialog", true);
            args.putSerializable("contact", contactItem);
            args.putString("route_target_classname", routeTargetClassname);
            args.putInt("route_request_code", routeRequestCode);
            newFragment.setArguments(args);
            newFragment.showNow(fm, "AddrBookItemDetailsFragment");
        }
    }

    @Override
    public void dismiss() {
        // When embedded, the container removes its child; otherwise finishFragment(true) closes
        // this fragment directly.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TabletContainerFragment) {
            ((TabletContainerFragment) parentFragment).dismissChildFragment();
        } else {
            finishFragment(true);
        }
    }

    @Override
    public void onCloseRequested() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same object is
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, paired with onCreate, stops events reaching the destroyed fragment
        // and releases the bus's reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        // A null result carries nothing to forward and is ignored.
        if (bundle == null) {
            return;
        }

        // If no manager is returned for type 1, the result is dropped.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm != null) {
            // The incoming bundle is changed in place: route_action is added before the bundle is
            // posted under tablet_chats_fragment_route to the listener registered on that manager.
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            fm.setFragmentResult("tablet_chats_fragment_route", bundle);
        }
    }

    @Override
    public void onFinishRequested() {
        // Mirrors dismiss, but asks the container to finish its child with true instead of
        // dismissing it.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TabletContainerFragment) {
            ((TabletContainerFragment) parentFragment).finishChildFragment(true);
        } else {
            finishFragment(true);
        }
    }

    /**
     * Delivery on the main thread lets dismiss touch fragments directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DismissDialogEvent messageEvent) {
        // An event can arrive after the fragment is removed but before onDestroy unregisters it;
        // isAdded keeps a detached fragment from being dismissed.
        if (!isAdded()) {
            return;
        }

        if (messageEvent.shouldDismiss()) {
            dismiss();
        }
    }
}
