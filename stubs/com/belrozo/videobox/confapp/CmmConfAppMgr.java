/*
 * Stand-in for the meeting engine's in-meeting apps manager (native, not rebuilt), kept in memory.
 * The meeting side (what the meeting's server holds) is what meetingApps, the description and
 * learnMoreLinks say; the client side is what the last app-list request fetched. Requests answer
 * later on the main thread through ConfAppEventManager, as the engine's callbacks do.
 */
package com.belrozo.videobox.confapp;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.ConfAppEventManager;

public class CmmConfAppMgr {
    /** The apps the meeting has, in the meeting's order. */
    public final List<ConfAppProtos.ConfAppItem> meetingApps = new ArrayList<>();
    /** Learn-more links the meeting's server holds, by app id. */
    public final HashMap<String, String> learnMoreLinks = new HashMap<>();
    public String descriptionTitle = "";
    public String descriptionSummary = "";

    /** The app list the last request fetched (null before the first answer). */
    private List<ConfAppProtos.ConfAppItem> loadedApps;
    private List<ConfAppItemHelper> helpers;
    private boolean tipShowed;

    /** The engine answers on the main thread, after the caller's current work. */
    private static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Asks the meeting's server for the app list. Returns false, sending nothing, while the
     * meeting is not connected. The answer stores the list; the icons (meetingApps' iconLocalPath)
     * finish downloading after it.
     */
    public boolean requestConfAppList() {
        if (!ZmDefaultConfInst.getDefaultConfInst().isConfConnected()) {
            return false;
        }
        answerLater(() -> {
            loadedApps = new ArrayList<>();
            for (ConfAppProtos.ConfAppItem app : meetingApps) {
                ConfAppProtos.ConfAppItem copy = new ConfAppProtos.ConfAppItem(app.id, app.name);
                copy.supportAudio = app.supportAudio;
                copy.supportVideo = app.supportVideo;
                copy.supportChat = app.supportChat;
                copy.supportFiles = app.supportFiles;
                copy.userNames.addAll(app.userNames);
                loadedApps.add(copy);
            }
            ConfAppEventManager.getInstance().onLoadAppList(true);
            List<ConfAppProtos.ConfAppItem> withIcons = new ArrayList<>(meetingApps);
            answerLater(() -> {
                for (ConfAppProtos.ConfAppItem app : withIcons) {
                    if (app.iconLocalPath != null) {
                        ConfAppEventManager.getInstance().onAppIconDownloaded(true, app.id, app.iconLocalPath);
                    }
                }
            });
        });
        return true;
    }

    /** The meeting ended: what was fetched for it is dropped. */
    public void onMeetingEnded() {
        loadedApps = null;
        helpers = null;
        tipShowed = false;
    }

    /** Whether the meeting has apps. */
    public boolean hasConfApps() {
        return !meetingApps.isEmpty();
    }

    /** Whether the tip about the meeting's apps may still show: once a meeting. */
    public boolean canShow() {
        return !tipShowed;
    }

    public void setTipShowed(boolean showed) {
        tipShowed = showed;
    }

    /** Asks the meeting's server for an app's learn-more link; the answer stores it. */
    public void requestConfAppLearnMoreLink(String appId) {
        answerLater(() -> {
            String link = learnMoreLinks.get(appId);
            ConfAppProtos.ConfAppItem app = findLoadedApp(appId);
            if (link != null && app != null) {
                app.learnMoreLink = link;
            }
            ConfAppEventManager.getInstance().onLearnMoreLinkReceived(link != null, appId, link);
        });
    }

    /**
     * Turns the fetched app list of the meeting's manager into item helpers. With useParsed, the
     * helpers of an earlier call are kept when there are any. False when no list has been fetched.
     */
    public static boolean prepareForAnalysis(boolean useParsed) {
        CmmConfAppMgr mgr = ZmDefaultConfInst.getDefaultConfInst().getConfAppMgr();
        if (mgr.loadedApps == null) {
            return false;
        }
        if (useParsed && mgr.helpers != null) {
            return true;
        }
        mgr.helpers = new ArrayList<>();
        for (ConfAppProtos.ConfAppItem app : mgr.loadedApps) {
            mgr.helpers.add(new ConfAppItemHelper(mgr, app.id));
        }
        return true;
    }

    /**
     * The parsed helpers; with realTimeAccessOnly, only apps that reach some meeting content
     * (audio, video, chat or files).
     */
    public List<ConfAppItemHelper> getConfAppItemHelpers(boolean realTimeAccessOnly) {
        List<ConfAppItemHelper> result = new ArrayList<>();
        if (helpers == null) {
            return result;
        }
        for (ConfAppItemHelper helper : helpers) {
            if (!realTimeAccessOnly || helper.isSupportAudio() || helper.isSupportVideo()
                    || helper.isSupportChat() || helper.isSupportFiles()) {
                result.add(helper);
            }
        }
        return result;
    }

    public String getConfAppDescriptionTitle() {
        return descriptionTitle;
    }

    public String getConfAppDescriptionSummary() {
        return descriptionSummary;
    }

    private ConfAppProtos.ConfAppItem findLoadedApp(String appId) {
        if (loadedApps != null) {
            for (ConfAppProtos.ConfAppItem app : loadedApps) {
                if (app.id.equals(appId)) {
                    return app;
                }
            }
        }
        return null;
    }

    /** One fetched app as the app-list screens show it. */
    public static class ConfAppItemHelper {
        private final CmmConfAppMgr mgr;
        private final String appId;
        private boolean loadingLearnMoreLink;

        public ConfAppItemHelper(CmmConfAppMgr mgr, String appId) {
            this.mgr = mgr;
            this.appId = appId;
        }

        /** The app as last fetched. */
        public ConfAppProtos.ConfAppItem getConfAppItem() {
            return mgr.findLoadedApp(appId);
        }

        public AvatarView.ParamsBuilder getAvatarParamsBuilder() {
            return new AvatarView.ParamsBuilder().setName(getConfAppItem().name).setPath(getConfAppItem().iconLocalPath);
        }

        /** "Used by" and the names of the participants using the app. */
        public String getUsedByInfo() {
            return "Used by " + String.join(", ", getConfAppItem().userNames);
        }

        public List<String> getUserNames() {
            return getConfAppItem().userNames;
        }

        /** The participants using the app. */
        public List<UserInfo> getUserInfos() {
            List<UserInfo> users = new ArrayList<>();
            for (String name : getConfAppItem().userNames) {
                users.add(new UserInfo(name));
            }
            return users;
        }

        public boolean needShowUserList() {
            return !getConfAppItem().userNames.isEmpty();
        }

        public boolean isLoadingLearnMoreLink() {
            return loadingLearnMoreLink;
        }

        public void setLoadingLearnMoreLink(boolean loading) {
            loadingLearnMoreLink = loading;
        }

        public void setIconLocalPath(String path) {
            getConfAppItem().iconLocalPath = path;
        }

        public boolean isSupportAudio() {
            return getConfAppItem().supportAudio;
        }

        public boolean isSupportVideo() {
            return getConfAppItem().supportVideo;
        }

        public boolean isSupportChat() {
            return getConfAppItem().supportChat;
        }

        public boolean isSupportFiles() {
            return getConfAppItem().supportFiles;
        }
    }

    /** A participant using an app. */
    public static class UserInfo {
        private final String displayName;

        public UserInfo(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public AvatarView.ParamsBuilder getAvatarParamsBuilder() {
            return new AvatarView.ParamsBuilder().setName(displayName);
        }
    }
}
