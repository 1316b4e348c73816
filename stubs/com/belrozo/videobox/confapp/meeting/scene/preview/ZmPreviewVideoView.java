/*
 * Stand-in for the native video renderer's preview view (a renderer and a camera, not rebuilt):
 * made for a kind of render (VideoRenderer.Type), it has the device's camera capture while it runs
 * (VideoCapturer; none without a camera) and keeps the camera's rotation. In a meeting its one
 * render unit shows this client's own video (a plain tile, as every render view here), which the
 * video effects are set on; it may show the meeting's backsplash behind it. Otherwise it is a
 * plain dark surface.
 */
package com.belrozo.videobox.confapp.meeting.scene.preview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.view.video.VideoRenderer;

public class ZmPreviewVideoView extends ZmSingleRenderView {
    public VideoRenderer.Type type;
    public int videoRotation;

    public ZmPreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void init(Context context, VideoRenderer.Type type) {
        init(context, type, false);
    }

    /** Made for this kind of render; onTop draws it over the views below. */
    @Override
    public void init(Context context, VideoRenderer.Type type, boolean onTop) {
        this.type = type;
        super.init(context, type, onTop);
        if (onTop) {
            bringToFront();
        }
    }

    @Override
    public IZmUserSubscribingRenderUnit createRenderingUnit() {
        return new ZmUserVideoRenderUnit(mGroupIndex, getWidth(), getHeight());
    }

    /** Starts rendering the camera, once made for a render and while the device has a camera. */
    @Override
    public void startRunning() {
        if (type == null || !VideoCapturer.getInstance().cameraAvailable) {
            return;
        }
        VideoCapturer.getInstance().capturing = true;
        setBackgroundColor(Color.BLACK);
        CmmUser myself = ZmDefaultConfInst.getBaseDefaultConfInst().getMyself();
        mConfInstType = 1;
        mUserId = myself == null ? 0 : myself.getNodeId();
        super.startRunning();
    }

    /** Runs with the backsplash behind the video (an empty path: none). */
    public void startRunning(String backsplashPath) {
        setBacksplash(backsplashPath);
        startRunning();
    }

    /** Stops rendering; the camera stops too unless this client's meeting video uses it. */
    @Override
    public void stopRunning() {
        if (!isRunning()) {
            return;
        }
        super.stopRunning();
        if (!ZmDefaultConfInst.getBaseDefaultConfInst().getVideoObj().isVideoStarted()) {
            VideoCapturer.getInstance().capturing = false;
        }
        setBackgroundColor(Color.DKGRAY);
    }

    @Override
    public void release() {
        stopRunning();
        super.release();
    }

    public void setVideoRotation(int rotation) {
        videoRotation = rotation;
    }
}
