package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.SceneRenderData;

/**
 * The meeting screen's scene as the panels over its content use it: the render of the share it
 * shows, whether a share shows and whether the share's content shows (not the panel waiting for
 * it), and remote control of the shown share (typed text, keys, the mouse pointer's place), handed
 * to the share session.
 */
public class SceneModel extends ZmBaseViewModel {
    private final RenderModel renderModel = new RenderModel();
    private boolean showingContent = true;

    @Override
    public String getTag() {
        return "SceneModel";
    }

    /** The scene's renders. */
    public static class RenderModel {
        /** The render of the share the scene shows, or null while nobody shares. */
        @Nullable
        public SceneRenderData getActiveRenderData() {
            ConfAppProtos.ActiveShareUserInfo info = share() == null ? null : share().getActiveShareUserInfo();
            return info == null ? null : new SceneRenderData(info.userId);
        }
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    @Nullable
    private static ShareSessionMgr share() {
        return ConfInstMgr.getInstance().getActiveShareMgr();
    }

    public boolean isSharing() {
        return renderModel.getActiveRenderData() != null;
    }

    public void setShowingContent(boolean showingContent) {
        this.showingContent = showingContent;
    }

    public boolean isShowingContent() {
        return showingContent;
    }

    /** Typed text for the remote-controlled share. */
    public void sendText(String text) {
        if (share() != null) {
            share().remoteControlInput(text);
        }
    }

    /** A key for the remote-controlled share: 0 delete, 1 enter. */
    public void sendKey(int key) {
        if (share() != null) {
            share().remoteControlInput("{" + key + "}");
        }
    }

    /** The remote-control mouse pointer moved to (x, y) over the share. */
    public void updateRcMousePosition(float x, float y) {
        if (share() != null) {
            share().remoteControlInput("@" + (int) x + "," + (int) y);
        }
    }
}
