/*
 * Hosts meeting scheduling as a tablet dialog. It also turns the base class's selection callbacks
 * into route requests and acts on route results. show creates it with the edit flag and meeting
 * item. Once the view exists, it listens on the child manager for the schedule route key. Each
 * selection callback hides the keyboard and hands a payload to MeetingFragmentRouter with this
 * fragment's tag and child manager. A close-from-dialog result comes back through the listener and
 * is passed to handleCloseFromDialog. Saving, updating or cancelling finishes the host activity
 * unless it is an IMActivity. The listener is removed when the view is destroyed or the dialog
 * closes after a save.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ScheduleSelectBaseFragment;
import com.belrozo.videobox.fragment.tablet.home.TabletHomeCallback;
import com.belrozo.videobox.fragment.tablet.home.TabletHomeHelper;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;
import com.belrozo.videobox.utils.meeting.MeetingFragmentRouter;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmKeyboardUtils;
import us.zoom.videomeetings.R;

public class TabletScheduleDialogFragment extends ScheduleSelectBaseFragment {
    /**
     * The route key this fragment listens on. The option pickers post their results under the same
     * string.
     */
    public static final String TABLET_SCHEDULE_ROUTE = "TABLET_SCHEDULE_FRAGMENT_ROUTE";

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable ScheduledMeetingItem scheduledMeetingItem, boolean z) {
        // Nothing is created when shouldShow returns false for this class-name tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            TabletScheduleDialogFragment tabletScheduleDialogFragment = new TabletScheduleDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEditMeeting", z);
            // The meeting item may be null and is stored as a Serializable under meetingItem.
            bundle.putSerializable("meetingItem", scheduledMeetingItem);
            tabletScheduleDialogFragment.setArguments(bundle);
            tabletScheduleDialogFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            // Use the fragment's view as the alert dialog's custom content.
            // With a zero layout id and no custom spacing, the controller uses the view as is
            // instead of inflating a layout or adding its own insets.
            ((AlertDialog) dialog).setView(view);
            // The bottom padding comes from the large-margin dimension, read from this fragment's
            // resources.
            view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
        }
        // The listener is registered after super.onViewCreated, on the child manager. If the
        // fragment is not added, getChildManager returns null and no listener is set.
        registerResultListener("TABLET_SCHEDULE_FRAGMENT_ROUTE");
    }

    /**
     * A static entry point so the anonymous listener can reach the private handler.
     */
    public static void forwardRouteResult(TabletScheduleDialogFragment tabletScheduleDialogFragment, String str, Bundle bundle) {
        tabletScheduleDialogFragment.handleRouteResult(str, bundle);
    }

    private void handleRouteResult(String str, Bundle bundle) {
        // Results under other keys are ignored.
        if (!str.equals(TABLET_SCHEDULE_ROUTE)) {
            return;
        }
        // route_action may be missing. Calling equals on the literal means a null value simply
        // matches nothing.
        String string = bundle.getString("route_action");
        if ("fragment_route_close_from_dialog".equals(string)) {
            // handleCloseFromDialog receives the whole bundle, including the picker's result item
            // and the copied arguments.
            MeetingFragmentRouter.handleCloseFromDialog(this, bundle, getFragmentTag());
        }
    }

    /**
     * Removes the schedule-route listener so results are no longer delivered after the view is
     * gone or the dialog has closed.
     */
    private void clearRoute() {
        FragmentManager childManager = getChildManager();
        if (childManager != null) {
            childManager.clearFragmentResultListener(TABLET_SCHEDULE_ROUTE);
        }
    }

    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        // The view is passed to closeSoftKeyboard only while the fragment is added and has an
        // activity. Otherwise the call is skipped.
        if (activity != null && isAdded()) {
            ZmKeyboardUtils.closeSoftKeyboard(activity, getView());
        }
    }

    private void registerResultListener(@NonNull String str) {
        FragmentManager childManager = getChildManager();
        if (childManager != null) {
            // With this fragment as the lifecycle owner, results are delivered only while it is at
            // least started, and the listener is dropped once it is destroyed.
            childManager.setFragmentResultListener(str, this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(String str, Bundle bundle) {
                    TabletScheduleDialogFragment.forwardRouteResult(TabletScheduleDialogFragment.this, str, bundle);
                }
            });
        }
    }

    public static final String getFragmentTag() {
        return TabletScheduleDialogFragment.class.getName();
    }

    @Nullable
    private FragmentManager getChildManager() {
        // Returns null when not added, so callers never touch a child manager that is not usable
        // yet.
        if (isAdded()) {
            return getChildFragmentManager();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager());
    }

    @Override
    public void onBundleResult(Bundle bundle) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), bundle);
    }

    @Override
    public void onContactsSelected(MMSelectContactsActivity.SelectContactsParamter selectContactsParamter) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), selectContactsParamter);
    }

    @Override
    public void onApproveBlockRegionsSelected(ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOptionParcelItem, String str) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), approveOrBlockRegionsOptionParcelItem, str);
    }

    @Override
    public void onAudioOptionSelected(AudioOptionParcelItem audioOptionParcelItem, String str) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), audioOptionParcelItem, str);
    }

    @Override
    public void onDataRegionsSelected(DataRegionsParcelItem dataRegionsParcelItem, String str) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), dataRegionsParcelItem, str);
    }

    @Override
    public void onTemplateSelected(TemplateItem templateItem, String str) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), templateItem, str);
    }

    @Override
    public void onTrackingFieldSelected(TrackingFieldInfo trackingFieldInfo) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), trackingFieldInfo);
    }

    @Override
    public void onSelectedWithFlag(boolean z, String str) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), z, str);
    }

    @Override
    public void onMeetingItemSaved(@Nullable ScheduledMeetingItem scheduledMeetingItem) {
        Activity activity = getActivity();
        // Nothing happens once the fragment has lost its activity.
        if (activity != null) {
            ZmKeyboardUtils.closeSoftKeyboard(activity, getView());
            // In dialog form, the home callback is told first. Then the route listener is cleared
            // before dismiss, so no late result is handled.
            if (getShowsDialog()) {
                TabletHomeCallback callback = TabletHomeHelper.getHomeCallback(getParentFragmentManager());
                if (callback != null) {
                    callback.onMeetingScheduled(scheduledMeetingItem);
                }
                clearRoute();
                dismiss();
            }
            // This can run as well as the dialog branch. Outside an IMActivity, the host finishes
            // with RESULT_OK (-1) and the saved item under meetingItem.
            if (!(activity instanceof IMActivity)) {
                Intent intent = new Intent();
                intent.putExtra("meetingItem", scheduledMeetingItem);
                activity.setResult(-1, intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onMeetingAuthSelected(String str, String str2, @NonNull ArrayList<LoginMeetingAuthItem> arrayList, String str3) {
        hideKeyboard();
        MeetingFragmentRouter.route(getFragmentTag(), getChildManager(), str, str2, arrayList, str3);
    }

    @Override
    public void onMeetingItemUpdated(ScheduledMeetingItem scheduledMeetingItem) {
        // The base class handles the update first. Then a host other than an IMActivity finishes
        // with RESULT_OK and the item.
        super.onMeetingItemUpdated(scheduledMeetingItem);
        Activity activity = getActivity();
        if (activity != null && !(activity instanceof IMActivity)) {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", scheduledMeetingItem);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The context is wrapped in the ZMTheme_SubWindow style before the dialog is built, so its
        // views use that theme.
        Dialog dialog = NdiPrivacyDialogHelper.createDialog(new ContextThemeWrapper(requireContext(), R.style.ZMTheme_SubWindow), 0.7f);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops route results from reaching a fragment whose view is gone.
        clearRoute();
    }

    @Override
    public void onScheduleCancelled() {
        // After the base class runs, a host other than an IMActivity finishes with RESULT_CANCELED
        // (0) and no data.
        super.onScheduleCancelled();
        Activity activity = getActivity();
        if (activity != null && !(activity instanceof IMActivity)) {
            activity.setResult(0);
            activity.finish();
        }
    }
}
