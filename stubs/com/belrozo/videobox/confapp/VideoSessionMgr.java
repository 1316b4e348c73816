/*
 * Stand-in for the meeting engine's video session of one conference instance (native, not
 * rebuilt), kept in memory: whether this client's own video is started (the camera capturing and
 * its user sending), whether the host lets it start, whether the app is in the foreground, whether
 * the engine was told the own video started, and the Kubi stand's power. Starting or stopping the
 * own video of the default instance is reported back as a video event (5, own status changed)
 * through the instance's conference callback. It also keeps whether the host has put the meeting
 * in focus mode (participants see only the host's and their own video), the focus-mode tips this
 * client sent as host, whose video is the active one and whether the host spotlights it for
 * everyone (leadership mode), whether participants may send video and whether this client's video
 * is to come back once it may. The engine's requests about this client's video (start it on its
 * own, the host stopped it) are told to the meeting screens, which act on them. Far-end camera
 * control: another user lets this client control its camera (the meeting screen shows the
 * controls, REFRESH_FECC_UI) and gets the commands sent to it, until this client gives control up;
 * another user asks to control this client's camera (FECC_USER_REQEST_CONTROL_MY_CAM), which this
 * client approves or declines. For the render views it makes, prepares, points at a user's video,
 * resizes and destroys their units' renderers (RendererInfo), and keeps whose video this client
 * pinned. For the video effects it hands on the engine's virtual background store and sets the
 * background this client's video shows (VideoEffectsEngine), and mirrors a unit.
 */
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;
import com.belrozo.videobox.confapp.meeting.videoeffects.VideoEffectsEngine;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.VideoBackgroundImageMgr;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.TimedTitle;

import us.zoom.proguard.FeccUiState;
import us.zoom.proguard.RaiseHandData;

public class VideoSessionMgr {
    /** The instance this session belongs to. */
    public ZmBaseConfInst confInst;
    public boolean videoStarted;
    /** False while the host does not let participants start their video. */
    public boolean videoAllowed = true;
    public boolean mobileAppActive = true;
    public boolean myVideoStartedNotified;
    public boolean kubiDeviceOn;
    public boolean videoFocusMode;

    public boolean isInVideoFocusMode() {
        return videoFocusMode;
    }

    public int focusTipsSent;

    /** The host tells participants about focus mode; refused while it is off. */
    public boolean sendFocusModeTip(int tipType, long toUserId) {
        if (!videoFocusMode) {
            return false;
        }
        focusTipsSent++;
        return true;
    }

    /** The user whose video is the active (speaker) video; 0 for none. */
    public long activeUserId;
    public boolean leadShipMode;
    public boolean turnOnVideoWhenCanResend;

    public boolean isLeadShipMode() {
        return leadShipMode;
    }

    public boolean isLeaderofLeadMode(long userId) {
        return leadShipMode && activeUserId == userId;
    }

    public long getActiveUserID() {
        return activeUserId;
    }

    public boolean needTurnOnVideoWhenCanResend() {
        return turnOnVideoWhenCanResend;
    }

    /**
     * The host spotlights the leader's video for everyone (leaderId 0 ends it): the others'
     * microphones go off while it lasts (and on after it), and the leader's goes on when unmute is
     * asked. The
     * meeting screens are told (command 21 status changed, command 22 on (1) or off (0)).
     */
    public void setLeadShipMode(long leaderId, boolean unmute) {
        leadShipMode = leaderId != 0;
        if (leadShipMode) {
            activeUserId = leaderId;
        }
        for (CmmUser user : confInst.getUserList().users) {
            boolean leader = user.getNodeId() == leaderId;
            user.audioStatus.isMuted = leadShipMode && (leader ? user.audioStatus.isMuted && !unmute : true);
        }
        ConfStateDispatcher.getInstance().dispatchConfCmd(21, leadShipMode);
        ConfStateDispatcher.getInstance().dispatchConfCmd(22, leadShipMode ? 1 : 0);
    }

    public boolean canSendVideo() {
        return videoAllowed;
    }

    /**
     * The host lets participants send video or not (command 171); video stopped for it comes back
     * once it is allowed again.
     */
    public void setSendVideoAllowed(boolean allowed) {
        videoAllowed = allowed;
        if (!allowed && videoStarted) {
            turnOnVideoWhenCanResend = true;
        }
        ConfStateDispatcher.getInstance().dispatchConfCmd(171, allowed);
    }

    /** The host (or the co-host byUserId) stops this client's video (user command 25). */
    public void stopVideoByHost(long byUserId) {
        ConfStateDispatcher.getInstance().dispatchUserCmd(25, new RaiseHandData(confInst.getConfinstType(), byUserId));
    }

    /** The engine asks this client to start its video on its own, as on joining (command 7). */
    public void autoStartVideo() {
        ConfStateDispatcher.getInstance().dispatchConfCmd(7, (long) confInst.getConfinstType());
    }

    /** The host turns focus mode on or off; the meeting screens are told (command 204). */
    public void setVideoFocusMode(boolean on) {
        videoFocusMode = on;
        ConfStateDispatcher.getInstance().dispatchConfCmd(204, on ? 1 : 0);
    }

    public boolean isVideoStarted() {
        return videoStarted;
    }

    public void setMobileAppActiveStatus(boolean active) {
        mobileAppActive = active;
    }

    public void onMyVideoStarted() {
        myVideoStartedNotified = true;
    }

    public void turnKubiDeviceOnOFF(boolean on) {
        kubiDeviceOn = on;
    }

    /** Starts the own video: refused without a camera or while the host does not allow it. */
    public boolean startMyVideo(long userId) {
        if (!VideoCapturer.getInstance().cameraAvailable || !videoAllowed) {
            return false;
        }
        setMyVideo(true);
        return true;
    }

    /** Stops the own video (and the camera); false when it was not running. */
    public boolean stopMyVideo(long userId) {
        if (!videoStarted && !VideoCapturer.getInstance().isCapturing()) {
            return false;
        }
        setMyVideo(false);
        return true;
    }

    private void setMyVideo(boolean on) {
        videoStarted = on;
        turnOnVideoWhenCanResend &= !on;
        VideoCapturer.getInstance().capturing = on;
        CmmUser myself = confInst.getMyself();
        if (myself != null) {
            myself.videoStatus.isSending = on;
            if (confInst.getConfinstType() == 1) {
                ZmConfDefaultCallback.getInstance().onVideoEvent(5, myself.getNodeId(), true);
            }
        }
    }

    /** The user whose camera this client controls (0 for none), and the commands sent to it: {command, user, parameter}. */
    public long feccUserId;
    public final java.util.List<long[]> feccCommands = new java.util.ArrayList<>();
    /** Requests to control this client's camera that wait for its answer, by time asked, to the asking user. */
    public final java.util.HashMap<Long, Long> feccRequests = new java.util.HashMap<>();

    public long getFeccUserId() {
        return feccUserId;
    }

    /** The user lets this client control its camera: the meeting screen shows the controls. */
    public void grantCameraControl(long userId) {
        feccUserId = userId;
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.REFRESH_FECC_UI, new FeccUiState(true, true));
    }

    /** A far-end camera command for the controlled user; 14 gives control up. False for any other user. */
    public boolean handleFECCCmd(int cmd, long userId, int param) {
        if (feccUserId == 0 || userId != feccUserId) {
            return false;
        }
        feccCommands.add(new long[] {cmd, userId, param});
        if (cmd == 14) {
            feccUserId = 0;
        }
        return true;
    }

    public boolean handleFECCCmd(int cmd, long userId) {
        return handleFECCCmd(cmd, userId, 0);
    }

    /** The user asks to control this client's camera; the meeting screen asks this client. */
    public void requestCameraControl(long userId) {
        CmmUser user = confInst.getUserById(userId);
        if (user == null) {
            return;
        }
        TimedTitle request = new TimedTitle();
        request.setTitle(user.getScreenName());
        request.setTimestamp(System.nanoTime());
        feccRequests.put(request.getTimestamp(), userId);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM, request);
    }

    /**
     * This client answers the request asked at timestamp: approved, the asking user controls its
     * camera (FECC_USER_CONTROL_MY_CAM with the user's name, also returned); null otherwise.
     */
    public String respondFeccRequest(long timestamp, boolean approve) {
        Long userId = feccRequests.remove(timestamp);
        CmmUser user = userId == null ? null : confInst.getUserById(userId);
        if (user == null || !approve) {
            return null;
        }
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.FECC_USER_CONTROL_MY_CAM, user.getScreenName());
        return user.getScreenName();
    }

    /** The user whose video this client pinned (shown as its active video); 0 for none. */
    public long pinnedUserId;

    /**
     * This client pins the user's video: it becomes this client's active video, and the meeting
     * screens are told (PIN_VIDEO, ACTIVE_VIDEO_CHANGED). False for a user not in the meeting.
     */
    public boolean pinVideo(long userId) {
        if (confInst.getUserById(userId) == null) {
            return false;
        }
        pinnedUserId = userId;
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.PIN_VIDEO, true);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED,
                new RaiseHandData(confInst.getConfinstType(), userId));
        return true;
    }

    public long nativeCreateRendererInfo(boolean keyUnit, int groupIndex, int viewWidth, int viewHeight,
            ZmRenderUnitArea area, int unitIndex) {
        return RendererInfo.create(false, confInst.getConfinstType(), groupIndex, viewWidth, viewHeight, area, unitIndex);
    }

    public boolean nativePrepareRenderer(long renderInfo) {
        return RendererInfo.prepare(renderInfo);
    }

    public boolean nativeUpdateRendererInfo(long renderInfo, int viewWidth, int viewHeight, ZmRenderUnitArea area) {
        return RendererInfo.update(renderInfo, viewWidth, viewHeight, area);
    }

    public boolean glViewSizeChanged(long renderInfo, int viewWidth, int viewHeight) {
        return RendererInfo.viewSizeChanged(renderInfo, viewWidth, viewHeight);
    }

    /** The unit renders the user's video; refused for a user not in the meeting. */
    public boolean showVideo(long renderInfo, long userId) {
        return confInst.getUserById(userId) != null && RendererInfo.show(renderInfo, userId);
    }

    public boolean stopShowVideo(long renderInfo) {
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

    public boolean setAspectMode(long renderInfo, int aspectMode) {
        return RendererInfo.setAspectMode(renderInfo, aspectMode);
    }

    /** The device turned: this client's camera unit renders at the new rotation. */
    public boolean rotateDevice(int rotation, long renderInfo) {
        return RendererInfo.setRotation(renderInfo, rotation);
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

    /** The unit's mirror effect (set for the video effects' preview of this client's camera). */
    public boolean setMirrorEffect(long renderInfo, int mirrorEffect) {
        return RendererInfo.setMirrorEffect(renderInfo, mirrorEffect);
    }

    /** The engine's store of virtual background images (VideoEffectsEngine keeps it). */
    public VideoBackgroundImageMgr getVideoBackgroundImageMgr() {
        return new VideoBackgroundImageMgr(1);
    }

    /** This client's video shows the image (a path of the store) behind it; empty for none. */
    public boolean setVirtualBackground(long renderInfo, String path) {
        VideoEffectsEngine.instance.background = path;
        return true;
    }

    /** The virtual background this client's video shows; empty for none. */
    public String getVirtualBackground() {
        return VideoEffectsEngine.instance.background;
    }
}
