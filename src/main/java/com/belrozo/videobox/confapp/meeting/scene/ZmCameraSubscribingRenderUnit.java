/*
 * Abstract render unit whose two constructors each give ZmBaseRenderUnit a new
 * ZmVideoSessionDelegate. Rotation changes reach the video session manager together with this
 * unit's render info.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import com.belrozo.videobox.confapp.VideoSessionMgr;

import app.conf.util.ConfUtil;

public abstract class ZmCameraSubscribingRenderUnit extends ZmBaseRenderUnit implements IZmCameraSubscribingRenderUnit {

    public ZmCameraSubscribingRenderUnit(boolean visibility, int rotation, int aspectMode, int fps) {
        super(visibility, rotation, aspectMode, fps, new ZmVideoSessionDelegate());
    }

    public ZmCameraSubscribingRenderUnit(boolean visibility, int x, int y, int width, int height) {
        super(visibility, x, y, width, height, new ZmVideoSessionDelegate());
    }

    @Override
    public void onMyVideoRotationChanged(int newRotation) {
        // The rotation is dropped while the unit is not running, and also when no video session
        // manager is available.
        if (!mRunning) {
            return;
        }
        VideoSessionMgr vsMgr = ConfUtil.getVideoObj2();
        if (vsMgr != null) {
            vsMgr.rotateDevice(newRotation, mRenderInfo);
        }
    }

    @Override
    abstract public boolean startRunning(String callbackTag);
}
