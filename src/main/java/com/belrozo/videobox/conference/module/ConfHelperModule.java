package com.belrozo.videobox.conference.module;

import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * The meeting module's helper state: it runs while this client is connected to a meeting.
 */
public class ConfHelperModule {
    private static final ConfHelperModule instance = new ConfHelperModule();

    public static ConfHelperModule getInstance() {
        return instance;
    }

    public boolean isRunning() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
    }

    /** Whether the meeting screen in front is choosing a scene. */
    public boolean isSceneSwitching() {
        ConfViewModel confViewModel = MeetingStateUtils.getFrontConfViewModel();
        return confViewModel != null && confViewModel.getSceneUIState().isInSceneSwitch();
    }

    private boolean immersiveActive;

    /** Whether the module runs (this client is connected to a meeting). */
    public boolean isReady() {
        return isRunning();
    }

    /** Whether the host's immersive view is on. */
    public boolean isImmersiveEnabled() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isImmerseModeOn();
    }

    public boolean isImmersiveModeEnabled() {
        return isImmersiveEnabled();
    }

    /** Whether the meeting screen shows the immersive view now. */
    public boolean isImmersiveActive() {
        return immersiveActive;
    }

    public void setImmersiveActive(boolean immersiveActive) {
        this.immersiveActive = immersiveActive;
    }
}
