package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.ArrayList;
import java.util.List;

import app.conf.util.ConfUtil;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.ConfAppEventManager;
import us.zoom.proguard.ConfAppIconData;
import us.zoom.proguard.ArchiveReminderEvent;

/**
 * The meeting's in-meeting apps as the meeting screen shows them: the engine's app events become
 * the screen's live data (the app list loaded, an icon downloaded, a learn-more link received),
 * and the icons and links that came are kept until the apps sheet applies them. A loaded app list
 * is handed on as the answer (ON_REQUEST_CONF_APP_LIST) only while the screen waits for it (its
 * waiting dialog tagged APPS_SIGNALING_TAG is up), so a list another panel asked for opens no
 * sheet here.
 */
public class AppUsersViewModel extends ZmBaseViewModel {
    private final ZmBaseConfViewModel confViewModel;
    private final List<ConfAppIconData> confAppIconList = new ArrayList<>();
    private final List<ConfAppIconData> learnMoreLinkList = new ArrayList<>();
    private boolean waitingForAppList;
    private final Observer<String> waitingShown = new Observer<String>() {
        @Override
        public void onChanged(String tag) {
            waitingForAppList |= ZmDialogTagType.APPS_SIGNALING_TAG.toString().equals(tag);
        }
    };
    private final Observer<String> waitingHidden = new Observer<String>() {
        @Override
        public void onChanged(String tag) {
            waitingForAppList &= !ZmDialogTagType.APPS_SIGNALING_TAG.toString().equals(tag);
        }
    };

    private final ConfAppEventManager.Listener appListener = new ConfAppEventManager.ZmConfAppListener() {
        @Override
        public void onLoadAppList(boolean success) {
            if (waitingForAppList) {
                confViewModel.getConfLiveDataMgr().getUICmdLiveData(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST).setValue(success);
            }
            confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.CONF_APP_LIST_UPDATED).setValue(canShowApps());
        }

        @Override
        public void onAppIconDownloaded(boolean result, String appId, String localIconPath) {
            ConfAppIconData data = new ConfAppIconData(result, appId, localIconPath, "");
            confAppIconList.add(data);
            confViewModel.getConfLiveDataMgr().getUICmdLiveData(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED).setValue(data);
        }

        @Override
        public void onLearnMoreLinkReceived(boolean result, String appId, String learnMoreLink) {
            ConfAppIconData data = new ConfAppIconData(result, appId, "", learnMoreLink);
            learnMoreLinkList.add(data);
            confViewModel.getConfLiveDataMgr().getUICmdLiveData(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK).setValue(data);
        }
    };

    public AppUsersViewModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "AppUsersViewModel";
    }

    /** Starts listening to the engine's app events and to the screen's waiting dialog. */
    public void initApps() {
        ConfAppEventManager.getInstance().addListener(appListener);
        ZmMutableLiveData<String> shown = confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG);
        LiveDataBinder.trackObserver(shown, shown.addObserver(waitingShown));
        ZmMutableLiveData<String> hidden = confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG);
        LiveDataBinder.trackObserver(hidden, hidden.addObserver(waitingHidden));
    }

    @Override
    public void onCleared() {
        ConfAppEventManager.getInstance().removeListener(appListener);
        super.onCleared();
    }

    /** Whether the meeting has in-meeting apps to show. */
    public boolean canShowApps() {
        CmmConfAppMgr mgr = ConfUtil.getConfAppMgr2();
        return mgr != null && mgr.hasConfApps();
    }

    /**
     * With apps in the meeting, the archive reminder tells about them too: it is asked for, under
     * the title, after the delay, and true is returned. Without apps nothing happens (false).
     */
    public boolean showArchiveRemindIfNeeded(int titleRes, long delay) {
        if (!canShowApps()) {
            return false;
        }
        showAlert(titleRes, delay);
        return true;
    }

    /** The reminder under the title (the meeting is archived, or recorded) is asked for after the delay. */
    public void showAlert(int titleRes, long delay) {
        final String title = VideoBoxApplication.getNonNullInstance().getString(titleRes);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT)
                        .setValue(new ArchiveReminderEvent(ZmDialogFragmentType.ARCHIVE_REMINDER, title));
            }
        }, delay);
    }

    public List<ConfAppIconData> getConfAppIconList() {
        return confAppIconList;
    }

    public List<ConfAppIconData> getLearnMoreLinkList() {
        return learnMoreLinkList;
    }
}
