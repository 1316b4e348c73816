/*
 * Stand-in for the native video renderer's preview view (a renderer and a camera, not rebuilt):
 * made for a kind of render (VideoRenderer.Type), it has the device's camera capture while it runs
 * (VideoCapturer; none without a camera) and keeps the camera's rotation. It shows a plain dark
 * surface.
 */
package com.belrozo.videobox.confapp.meeting.scene.preview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.view.video.VideoRenderer;

public class ZmPreviewVideoView extends View {
    public VideoRenderer.Type type;
    public boolean running;
    public int videoRotation;

    public ZmPreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /** Made for this kind of render; onTop draws it over the views below. */
    public void init(Context context, VideoRenderer.Type type, boolean onTop) {
        this.type = type;
        if (onTop) {
            bringToFront();
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts rendering the camera, once made for a render and while the device has a camera. */
    public void startRunning() {
        if (type == null || !VideoCapturer.getInstance().cameraAvailable) {
            return;
        }
        running = true;
        VideoCapturer.getInstance().capturing = true;
        setBackgroundColor(Color.BLACK);
    }

    /** Stops rendering; the camera stops too unless this client's meeting video uses it. */
    public void stopRunning() {
        if (!running) {
            return;
        }
        running = false;
        if (!ZmDefaultConfInst.getBaseDefaultConfInst().getVideoObj().isVideoStarted()) {
            VideoCapturer.getInstance().capturing = false;
        }
        setBackgroundColor(Color.DKGRAY);
    }

    public void setVideoRotation(int rotation) {
        videoRotation = rotation;
    }
}
