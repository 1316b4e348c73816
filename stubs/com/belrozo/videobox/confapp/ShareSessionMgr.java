/*
 * Stand-in for the meeting engine's share session of one conference instance (native, not
 * rebuilt): who is sharing, what the share shows and the annotation session on that share, kept
 * in memory. A user starting or stopping a share is told to the meeting screens: the active
 * sharer changed, and this client's share or another user's share started or stopped. In a
 * breakout room, whether the annotations are to be saved as the main meeting's share arrives.
 * Whether the presenter shares its device's sound and whether the host keeps participants' shares
 * to the host and co-hosts (share focus mode); changes of these two are told to the meeting screens.
 * Remote control: the sharer (another client) lets a user control the shared screen
 * (ON_USER_GET_REMOTE_CONTROL_PRIVILEGE); that user takes control (REMOTE_CONTROL_STARTED), and its
 * typed text, keys and mouse moves reach the share, until the sharer takes control back. A share
 * that is being shown says so, another user's first as being waited for (SHOW_SHARE_WAIT), and
 * its title names the sharer (SHARE_UPDATESHARINGTITLE).
 * For the render views it makes, prepares, points at a user's share, resizes and destroys their
 * units' renderers (RendererInfo).
 */
package com.belrozo.videobox.confapp;

import android.content.Intent;
import android.graphics.Bitmap;

import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.ShareActiveUserEvent;

public class ShareSessionMgr {
    /** The instance this session belongs to. */
    public ZmBaseConfInst confInst;
    /** The user whose share is shown; null while nobody shares. */
    public ConfAppProtos.ActiveShareUserInfo activeShareUserInfo;
    /** What the share shows: "screen" (or "custom screen"), a web page's URL or a file; null while nobody shares. */
    public String shareContent;
    /** The screen-capture permission a screen share runs with; null for other shares. */
    public Intent screenCapture;
    /** The annotation session on the active share; null while nobody annotates. */
    public AnnotationSession annotationSession;

    public ConfAppProtos.ActiveShareUserInfo getActiveShareUserInfo() {
        return activeShareUserInfo;
    }

    public AnnotationSession getAnnotationSession() {
        return annotationSession;
    }

    /**
     * In a breakout room with annotations, the active share now comes from the main meeting
     * (instance type 2): this client is asked whether to save the annotations.
     */
    public boolean needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoom() {
        return ZmBOMgr.getInstance().isInBOMeeting() && annotationSession != null
                && activeShareUserInfo != null && activeShareUserInfo.getConfInstType() == 2;
    }

    /** The user starts sharing the content; a share going on (one at a time) stops first. */
    public void startShare(long userId, String content, Intent capture) {
        if (activeShareUserInfo != null) {
            stopShare(activeShareUserInfo.userId);
        }
        activeShareUserInfo = new ConfAppProtos.ActiveShareUserInfo();
        activeShareUserInfo.confInstType = confInst.getConfinstType();
        activeShareUserInfo.userId = userId;
        shareContent = content;
        screenCapture = capture;
        tell(userId, true);
    }

    /** The user's share stops; false when the user does not share. */
    public boolean stopShare(long userId) {
        if (activeShareUserInfo == null || activeShareUserInfo.userId != userId) {
            return false;
        }
        revokeRemoteControl();
        reset();
        tell(userId, false);
        return true;
    }

    /** The meeting is left: nobody shares. */
    public void reset() {
        activeShareUserInfo = null;
        shareContent = null;
        screenCapture = null;
        remoteControlUserId = 0;
        remoteControlling = false;
        remoteControlRender = 0;
        remoteControlInput.setLength(0);
    }

    public int getConfinstType() {
        return confInst.getConfinstType();
    }

    /** The user the sharer lets control its screen (0 for none), whether that user controls it now, and on which render. */
    public long remoteControlUserId;
    public boolean remoteControlling;
    public long remoteControlRender;
    /** What reached the shared screen by remote control: typed text, keys as {key}, the mouse as @x,y. */
    public final StringBuilder remoteControlInput = new StringBuilder();

    /** 0 nobody shares, 2 a share shows, 3 the share shows under remote control. */
    public int getVisibleShareStatus() {
        return activeShareUserInfo == null ? 0 : remoteControlUserId != 0 ? 3 : 2;
    }

    /** The sharer lets the user control its screen; the meeting screens are told. */
    public void grantRemoteControl(long userId) {
        if (activeShareUserInfo == null) {
            return;
        }
        remoteControlUserId = userId;
        remoteControlling = false;
        ConfStateDispatcher.getInstance().dispatch(ZmShareLiveDataType.ON_USER_GET_REMOTE_CONTROL_PRIVILEGE,
                new RaiseHandData(confInst.getConfinstType(), userId));
    }

    /** The sharer takes control of its screen back and lets nobody else have it; the meeting screens are told. */
    public void revokeRemoteControl() {
        if (activeShareUserInfo == null || remoteControlUserId == 0) {
            return;
        }
        ConfStateDispatcher.getInstance().dispatch(ZmShareLiveDataType.REMOTE_CONTROL_STARTED, activeShareUserInfo.userId);
        remoteControlUserId = 0;
        remoteControlling = false;
        ConfStateDispatcher.getInstance().dispatch(ZmShareLiveDataType.ON_USER_GET_REMOTE_CONTROL_PRIVILEGE,
                new RaiseHandData(confInst.getConfinstType(), 0));
    }

    public boolean isRemoteController(int confInstType, long userId) {
        return remoteControlling && userId == remoteControlUserId;
    }

    /** The user the sharer lets control its screen takes control; the meeting screens are told. */
    public boolean grabRemoteControl(int confInstType, long userId) {
        if (activeShareUserInfo == null || userId != remoteControlUserId) {
            return false;
        }
        remoteControlling = true;
        ConfStateDispatcher.getInstance().dispatch(ZmShareLiveDataType.REMOTE_CONTROL_STARTED, userId);
        return true;
    }

    /** Remote control runs on the render of the shown share (renderInfo, its sharer). */
    public boolean startRemoteControl(long renderInfo) {
        if (!remoteControlling || activeShareUserInfo == null || renderInfo != activeShareUserInfo.userId) {
            return false;
        }
        remoteControlRender = renderInfo;
        return true;
    }

    /** Input from the controlling client reaches the shared screen while it controls it. */
    public boolean remoteControlInput(String input) {
        if (!remoteControlling || remoteControlRender == 0) {
            return false;
        }
        remoteControlInput.append(input);
        return true;
    }

    /** Another user's share arrives after the screens waited for it (SHOW_SHARE_WAIT): its title names the sharer. */
    public void showShare() {
        if (activeShareUserInfo == null) {
            return;
        }
        ConfStateDispatcher.getInstance().dispatch(ZmShareLiveDataType.SHOW_SHARE_WAIT, false);
        ConfStateDispatcher.getInstance().dispatch(ZmShareLiveDataType.SHARE_UPDATESHARINGTITLE, true);
    }

    private void tell(long userId, boolean started) {
        CmmUser myself = confInst.getMyself();
        ConfStateDispatcher dispatcher = ConfStateDispatcher.getInstance();
        dispatcher.dispatch(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED, new ShareActiveUserEvent(confInst.getConfinstType(), userId));
        dispatcher.dispatch(ZmShareLiveDataType.ON_SHARE_ACTIVE_USER, started);
        boolean mine = myself != null && myself.getNodeId() == userId;
        dispatcher.dispatch(mine
                ? ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED
                : ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED, started);
        if (started && !mine) {
            dispatcher.dispatch(ZmShareLiveDataType.SHOW_SHARE_WAIT, true);
        } else if (!started) {
            dispatcher.dispatch(ZmShareLiveDataType.SWITCHOUT_FROM_SHARE, true);
        }
    }

    public boolean presenterSharingAudio;
    public boolean shareFocusMode;

    public boolean presenterIsSharingAudio() {
        return presenterSharingAudio;
    }

    /** The presenter starts or stops sharing its sound (conference command 20). */
    public void setPresenterSharingAudio(boolean sharing) {
        presenterSharingAudio = sharing;
        ConfStateDispatcher.getInstance().dispatchConfCmd(20, sharing);
    }

    public boolean isShareFocusModeOn() {
        return shareFocusMode;
    }

    /** The host turns share focus mode on or off (conference command 216). */
    public void setShareFocusMode(boolean on) {
        shareFocusMode = on;
        ConfStateDispatcher.getInstance().dispatchConfCmd(216, on);
    }

    public long nativeCreateRendererInfo(boolean keyUnit, int groupIndex, int viewWidth, int viewHeight,
            ZmRenderUnitArea area, int unitIndex) {
        return RendererInfo.create(true, confInst.getConfinstType(), groupIndex, viewWidth, viewHeight, area, unitIndex);
    }

    public boolean nativePrepareRenderer(long renderInfo) {
        return RendererInfo.prepare(renderInfo);
    }

    public boolean nativeUpdateRendererInfo(long renderInfo, int viewWidth, int viewHeight, ZmRenderUnitArea area) {
        return RendererInfo.update(renderInfo, viewWidth, viewHeight, area);
    }

    /** The share is drawn into this size within the unit. */
    public boolean destAreaChanged(long renderInfo, int left, int top, int right, int bottom) {
        return RendererInfo.get(renderInfo) != null;
    }

    public boolean glViewSizeChanged(long renderInfo, int viewWidth, int viewHeight) {
        return RendererInfo.viewSizeChanged(renderInfo, viewWidth, viewHeight);
    }

    /** The unit renders the user's share; refused while that user does not share. */
    public boolean viewShareContent(long renderInfo, long userId) {
        return activeShareUserInfo != null && activeShareUserInfo.userId == userId && RendererInfo.show(renderInfo, userId);
    }

    public boolean stopViewShareContent(long renderInfo, boolean keepLastFrame) {
        return RendererInfo.stopShow(renderInfo);
    }

    public boolean clearRenderer(long renderInfo) {
        return RendererInfo.clear(renderInfo);
    }

    public boolean nativeDestroyRenderer(long renderInfo) {
        return RendererInfo.destroyRenderer(renderInfo);
    }

    public boolean nativeDestroyRendererInfo(long renderInfo) {
        return RendererInfo.destroyInfo(renderInfo);
    }

    public boolean setRendererBackgroudColor(long renderInfo, int color) {
        return RendererInfo.setBackgroundColor(renderInfo, color);
    }

    public boolean nativeBringToTop(long renderInfo) {
        return RendererInfo.bringToTop(renderInfo);
    }

    public boolean nativeInsertUnder(long renderInfo, int ceilUnitIndex) {
        return RendererInfo.insertUnder(renderInfo, ceilUnitIndex);
    }

    public long addPic(long renderInfo, int slot, Bitmap pic, int alpha, int z, int left, int top, int right,
            int bottom, int type) {
        return RendererInfo.addPic(renderInfo, slot);
    }

    public boolean removePic(long renderInfo, int slot, int type) {
        return RendererInfo.removePic(renderInfo, slot);
    }

    public long movePic2(long renderInfo, int slot, int left, int top, int right, int bottom) {
        return RendererInfo.movePic(renderInfo, slot);
    }
}
