package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;

import androidx.lifecycle.Observer;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.ConfUiRegistry;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.SceneRenderData;
import us.zoom.proguard.ShareHandlerBase;
import us.zoom.proguard.VideoHandlerBase;
import us.zoom.proguard.ViewProxyListener;

/**
 * The speaker and share page's scene: while someone shares, the page shows that share (and the
 * active speaker in the thumbnail); else it shows the active speaker's video (the user this client
 * pinned, else the one the meeting spotlights or names active, else the host, else another user,
 * else this client) with this client in the thumbnail. Swapped, the thumbnail and the speaker
 * trade places. It tells the page's registered listeners (its UI registry) what to show. When
 * another user starts sharing, the screen switches to the share page; when the share stops, the
 * page shows the speaker again. This client's own share is not shown to itself. It also holds the
 * render of the share the meeting's content shows, whether that content shows, and hands a
 * remote-controlled share this client's typed text, keys and mouse moves.
 */
public class SceneModel extends ZmBaseViewModel {
    private final ConfUiRegistry uiRegistry = new ConfUiRegistry();
    private final RenderModel renderModel = new RenderModel();
    private boolean showingContent = true;
    public boolean swapped;
    private final ZmBaseConfViewModel confViewModel;
    private final Observer<Boolean> shareObserver;

    public SceneModel(ZmBaseConfViewModel confViewModel, final ConfViewModel sceneViewModel) {
        this.confViewModel = confViewModel;
        shareObserver = sharing -> {
            if (Boolean.TRUE.equals(sharing) && getShownShare(ConfInstMgr.getInstance().getCurrentConfInst()) != null) {
                sceneViewModel.switchToShare();
            }
            refreshScene();
        };
        confViewModel.getConfLiveDataMgr().<Boolean>getLiveData(ZmShareLiveDataType.ON_SHARE_ACTIVE_USER).observeForever(shareObserver);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        confViewModel.getConfLiveDataMgr().<Boolean>getLiveData(ZmShareLiveDataType.ON_SHARE_ACTIVE_USER).removeObserver(shareObserver);
    }

    @Override
    public String getTag() {
        return "SceneModel";
    }

    public ConfUiRegistry getUiRegistry() {
        return uiRegistry;
    }

    /** The page's thumbnail takes the scene's calls. */
    public boolean shouldRegisterUiProxy() {
        return true;
    }

    public void setSwapped(boolean swapped) {
        this.swapped = swapped;
        refreshScene();
    }

    /** The user whose video is the active one. */
    public static long getActiveVideoUserId(IConfInst confInst) {
        VideoSessionMgr videoObj = confInst.getVideoObj();
        CmmUser myself = confInst.getMyself();
        long myId = myself == null ? 0 : myself.getNodeId();
        for (long userId : new long[] {videoObj.pinnedUserId, videoObj.getActiveUserID()}) {
            if (userId != 0 && confInst.getUserById(userId) != null) {
                return userId;
            }
        }
        long other = 0;
        for (CmmUser user : confInst.getUserList().users) {
            if (user.inSilentMode() || user.getNodeId() == myId) {
                continue;
            }
            if (user.isHost()) {
                return user.getNodeId();
            }
            if (other == 0) {
                other = user.getNodeId();
            }
        }
        return other != 0 ? other : myId;
    }

    /** Another user's share going on, or null. */
    public static ConfAppProtos.ActiveShareUserInfo getShownShare(IConfInst confInst) {
        ShareSessionMgr shareObj = confInst.getShareObj();
        ConfAppProtos.ActiveShareUserInfo share = shareObj == null ? null : shareObj.getActiveShareUserInfo();
        CmmUser myself = confInst.getMyself();
        return share == null || myself != null && share.userId == myself.getNodeId() ? null : share;
    }

    /** Tells the page what to show now. */
    public void refreshScene() {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser myself = confInst.getMyself();
        if (myself == null) {
            return;
        }
        int confInstType = confInst.getConfinstType();
        long activeUserId = getActiveVideoUserId(confInst);
        ConfAppProtos.ActiveShareUserInfo share = getShownShare(confInst);
        long mainUserId = activeUserId;
        long thumbnailUserId = myself.getNodeId();
        if (share != null) {
            thumbnailUserId = activeUserId;
        } else if (swapped) {
            mainUserId = thumbnailUserId;
            thumbnailUserId = activeUserId;
        }
        for (ShareHandlerBase<?, ?> handler : uiRegistry.shareHandlers) {
            handler.setShareActive(share != null);
            if (share != null) {
                handler.startShareRender(new RaiseHandData(share.getConfInstType(), share.userId));
            }
        }
        for (VideoHandlerBase<?, ?> handler : uiRegistry.videoHandlers) {
            handler.setVideoActive(share == null);
            if (share == null) {
                handler.startVideoRender(new RaiseHandData(confInstType, mainUserId));
            }
        }
        for (ViewProxyListener<?, ?> listener : uiRegistry.proxyListeners) {
            if (thumbnailUserId == mainUserId && share == null) {
                listener.onStateChanged(false);
            } else {
                listener.onUserVideoUpdated(confInstType, thumbnailUserId, false);
            }
        }
    }

    /** Users joined, left or changed (the event): the scene may show someone else. */
    public void handleUserUIEvent(int event) {
        refreshScene();
    }

    /** The video's or the share's size changed: the views lay out again. */
    public void onVideoDataSizeChanged() {
        for (VideoHandlerBase<?, ?> handler : uiRegistry.videoHandlers) {
            handler.refreshVideo();
        }
        for (ShareHandlerBase<?, ?> handler : uiRegistry.shareHandlers) {
            handler.refreshShare();
        }
    }

    /**
     * A tap on the share: not handed to a remote-controlled screen (its mouse moves come from the
     * remote-control pointer), so the page's own tap handling applies.
     */
    public boolean handleClick(float x, float y) {
        return false;
    }

    public boolean handleDoubleClick(float x, float y) {
        return false;
    }

    public boolean handleDoubleDragging(float startX, float startY, float x, float y) {
        return false;
    }

    public boolean handleLongClick(float x, float y) {
        return false;
    }

    /** The page is gone: the scene is no longer swapped. */
    public void release() {
        swapped = false;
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
