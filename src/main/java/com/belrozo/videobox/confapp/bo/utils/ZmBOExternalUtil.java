/*
 * Static facade over the meeting service obtained from ModuleServiceManager: each method first
 * calls isInitialized, which looks the service up and caches it in a shared static field, then
 * forwards the call. When no service is available, every query returns a fallback instead (an
 * empty string for screen names, null for the join bid, false for every flag), and the show
 * methods do nothing.
 */
package com.belrozo.videobox.confapp.bo.utils;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.proguard.ModuleServiceManager;

public class ZmBOExternalUtil {

    /**
     * Shared cache that stays null until a lookup succeeds, so a failed lookup is retried on the
     * next call; being public, any code can replace it.
     */
    public static IZmMeetingService mMeetingService = null;

    public static String getHostScreenName() {
        if (isInitialized()) {
            return mMeetingService.getHostScreenName();
        }
        return "";
    }

    public static String getJoinBOBid() {
        if (isInitialized()) {
            return mMeetingService.getJoinBOBid();
        }
        // Falls back to null here, unlike the empty string from the screen-name getters, so
        // callers must check for null.
        return null;
    }


    public static String getMasterScreenName(long masterId) {
        if (isInitialized()) {
            return mMeetingService.getMasterScreenName(masterId);
        }
        return "";
    }

    public static boolean isBOModerator() {
        if (isInitialized()) {
            return mMeetingService.isBOModerator();
        }
        return false;
    }

    public static boolean isDisplayAsHostCoHost() {
        if (isInitialized()) {
            return mMeetingService.isDisplayAsHostCoHost();
        }
        return false;
    }

    public static boolean isHost() {
        if (isInitialized()) {
            return mMeetingService.isHost();
        }
        return false;
    }

    public static boolean isHostCoHost() {
        if (isInitialized()) {
            return mMeetingService.isHostCohost();
        }
        return false;
    }


    // Lazily looks up the meeting service; returns whether it is available.
    public static boolean isInitialized() {
        // The lookup runs only while the cache is null; once it is set, later calls reuse it.
        if (mMeetingService == null) {
            mMeetingService = ModuleServiceManager.getInstance().getService(IZmMeetingService.class);
        }
        return mMeetingService != null;
    }

    public static boolean isInSilentMode() {
        if (isInitialized()) {
            return mMeetingService.isInSilentMode();
        }
        return false;
    }

    public static boolean isWaitingNFNeedShow() {
        if (isInitialized()) {
            return mMeetingService.isWaitingNFNeedShow();
        }
        return false;
    }

    public static boolean isBOWaitUserCountChanged(List<String> list, List<String> list2, List<String> list3) {
        if (isInitialized()) {
            return mMeetingService.isBOWaitUserCountChanged(list, list2, list3);
        }
        return false;
    }

    public static boolean isBOWaitUserAdded(List<String> list, List<String> list2) {
        if (isInitialized()) {
            return mMeetingService.isBOWaitUserAdded(list, list2);
        }
        return false;
    }

    public static boolean needPromptStopShareWhenSwitchRoom() {
        if (isInitialized()) {
            return mMeetingService.needPromptStopShareWhenSwitchRoom();
        }
        return false;
    }

    public static boolean needPromptViewBOActDisclaimer() {
        if (isInitialized()) {
            return mMeetingService.needPromptViewBOActDisclaimer();
        }
        return false;
    }

    /**
     * Without a service the dialog is simply not shown, and no error is raised.
     */
    public static void showBOActDisclaimerDialog(FragmentManager fragmentManager) {
        if (isInitialized()) {
            mMeetingService.showBOActDisclaimerDialog(fragmentManager);
        }
    }

    public static void showWaitingRoomNotification() {
        if (isInitialized()) {
            mMeetingService.showWaitingRoomNotification();
        }
    }

}
