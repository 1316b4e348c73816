/*
 * Render unit base that reports the user it renders through a public field, and passes every
 * constructor argument unchanged to ZmBaseRenderUnit.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public abstract class ZmUserSubscribingRenderUnit extends ZmBaseRenderUnit implements IZmUserSubscribingRenderUnit {

    /*
     * 当前渲染的 userId
     * */
    public long mUserId = 0;


    public ZmUserSubscribingRenderUnit(boolean isKeyUnit, int groupIndex, int width, int height, int unitIndex, ZmAbsSessionDelegate sessionMgr) {
        super(isKeyUnit, groupIndex, width, height, unitIndex, sessionMgr);
    }

    public ZmUserSubscribingRenderUnit(boolean isKeyUnit, int groupIndex, int width, int height, ZmAbsSessionDelegate sessionMgr) {
        super(isKeyUnit, groupIndex, width, height, sessionMgr);
    }

    /**
     * Returns mUserId as written to the public field; it reads 0 until something assigns it.
     */
    @Override
    public long getUserId() {
        return mUserId;
    }
}
