/*
 * Bottom sheet that keeps app rows up to date as icons and learn-more links arrive for conference
 * apps. It registers two observers on a ConfAppIconLiveData, and both read pending entries from
 * the activity's AppUsersViewModel instead of from the event value. Icon events write local icon
 * paths into the matching app rows. Learn-more events turn off each matching row's loading flag
 * and open the link if one was given. Each handler clears its pending list when done, the lists
 * are also cleared when the view is created, and the observers are removed when the view is
 * destroyed.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.model.AppUsersViewModel;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ConfAppLearnMoreHelper;
import us.zoom.proguard.ConfAppIconData;

public class NewAppsBottomSheet extends BaseAppsRealTimeAccessBottomSheet {

    /**
     * Fragment tag used both to check for an existing sheet and to show this one.
     */
    public static final String TAG2 = "ZmNewAppsWithRealTimeAccessBottomSheet";

    /**
     * Holds the event observers registered in observeIconUpdates and removed in onDestroyView.
     */
    public ConfAppIconLiveData viewModel = new ConfAppIconLiveData();

    public static void show(FragmentManager fragmentManager) {
        // The sheet is shown only when shouldShow allows it for this tag; showNow commits the
        // fragment transaction at once.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG2, null)) {
            new NewAppsBottomSheet().showNow(fragmentManager, TAG2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ZMLog.i(TAG2, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered right after the base view setup, before the pending lists are
        // emptied below.
        observeIconUpdates();
        ZMLog.i(TAG2, "onViewCreated, end");

        AppUsersViewModel appUsersViewModel = (AppUsersViewModel)
                ConfViewModelProvider.getInstance().getViewModel(getActivity(), AppUsersViewModel.class.getName());
        if (appUsersViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("sinkConfAppIconUpdated");
            return;
        }
        // Entries queued before this sheet existed are dropped, so only updates arriving from now
        // on are applied.
        List<ConfAppIconData> iconDataList = appUsersViewModel.getConfAppIconList();
        iconDataList.clear();
        List<ConfAppIconData> linkDataList = appUsersViewModel.getLearnMoreLinkList();
        linkDataList.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observers added in observeIconUpdates so no events reach this sheet after
        // its view is gone.
        viewModel.removeObservers();
    }

    private void observeIconUpdates() {
        // Maps each UI command type to the observer that handles it. A null event value is
        // reported through the null-pointer dump helper and ignored.
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED, new Observer<ConfAppIconData>() {
            @Override
            public void onChanged(ConfAppIconData iconData) {
                if (iconData == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_CONF_APP_ICON_UPDATED");
                    return;
                }
                refreshAppIconsFrom(NewAppsBottomSheet.this);
            }
        });
        map.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK, new Observer<ConfAppIconData>() {
            @Override
            public void onChanged(ConfAppIconData linkDatas) {
                if (linkDatas == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_REQUEST_CONF_APP_LEARN_MORE_LINK");
                    return;
                }
                refreshLearnMoreLinks();
            }
        });
        // Observers are bound to the fragment's view lifecycle owner, so they follow the view
        // rather than the fragment.
        viewModel.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), map);
    }

    /**
     * Static forwarder to refreshAppIcons.
     */
    public static void refreshAppIconsFrom(NewAppsBottomSheet newAppsBottomSheet) {
        newAppsBottomSheet.refreshAppIcons();
    }

    private void refreshAppIcons() {
        // Without a list view this returns before clearing, so the pending icons stay queued.
        if (this.recyclerView==null)
            return;
        AppUsersViewModel appUsersViewModel = (AppUsersViewModel)
                ConfViewModelProvider.getInstance().getViewModel(getActivity(), AppUsersViewModel.class.getName());
        if (appUsersViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("sinkConfAppIconUpdated");
            return;
        }
        // Pending icons are read from the shared view model, not from the event value.
        List<ConfAppIconData> iconDataList = appUsersViewModel.getConfAppIconList();
        if (iconDataList.isEmpty()) {
            return;
        }
        for (ConfAppIconData iconData : iconDataList) {
            if (iconData == null) {
                continue;
            }
            String appId = iconData.getAppId();
            // Entries without an app id or local icon path are skipped.
            if (ZmStringUtils.isEmptyOrNull(appId)) {
                continue;
            }
            String path = iconData.getIconLocalPath();
            if (ZmStringUtils.isEmptyOrNull(path)) {
                continue;
            }
            int position = 0;
            // position counts every helper so adapter.update gets the row index; all helpers whose
            // app id matches are updated, not just the first.
            for (CmmConfAppMgr.ConfAppItemHelper helper : appItemHelpers) {
                if (helper.getConfAppItem().getId().equals(appId)) {
                    ZMLog.i(TAG2, "refreshAppIcon, position = " + position);
                    helper.setIconLocalPath(path);
                    adapter.update(position, helper);
                }
                position++;
            }

        }
        // Cleared after the pass so the same icons are not applied again on the next event.
        iconDataList.clear();
    }

    /**
     * For each pending learn-more entry, marks the matching rows as no longer loading and opens
     * the link when one is present.
     */
    public void refreshLearnMoreLinks() {
        AppUsersViewModel appUsersViewModel = (AppUsersViewModel)
                ConfViewModelProvider.getInstance().getViewModel(getActivity(), AppUsersViewModel.class.getName());
        if (appUsersViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("sinkConfAppIconUpdated");
            return;
        }
        List<ConfAppIconData> linkDataList = appUsersViewModel.getLearnMoreLinkList();
        if (linkDataList.isEmpty()) {
            return;
        }
        for (ConfAppIconData linkData : linkDataList) {
            if (linkData == null) {
                continue;
            }
            String link = linkData.getLearnMoreLink();
            if (recyclerView == null) {
                // Without a list view the loop stops, and the list is then cleared below without
                // opening any links.
                break;
            }
            String confAppId = linkData.getAppId();
            if (ZmStringUtils.isEmptyOrNull(confAppId)) {
                return;
            }

            int position = 0;
            for (CmmConfAppMgr.ConfAppItemHelper helper : appItemHelpers) {
                if (helper.getConfAppItem().getId().equals(confAppId)) {
                    ZMLog.i(TAG2, "refreshAppLearnMore, position = " + position);
                    // The loading flag is cleared even when the link is empty, so the row stops
                    // waiting either way.
                    helper.setLoadingLearnMoreLink(false);
                    adapter.update(position, helper);
                }
                position++;
            }
            // The link is opened once per entry after its rows are updated, even if no row
            // matched.
            if (!ZmStringUtils.isEmptyOrNull(link)) {
                ConfAppLearnMoreHelper.openLink(this, link, "");
            }
        }
        linkDataList.clear();

    }


}
