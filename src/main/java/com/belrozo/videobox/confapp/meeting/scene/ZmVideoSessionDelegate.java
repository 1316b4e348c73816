/*
 * Connects a render unit to the video session manager of its conference instance, and issues
 * native renderer calls on the unit's render-info handle. Most methods get that manager from
 * ConfInstMgr using the unit's conf-inst type and return 0, false or nothing when it is null.
 * initRender creates and prepares the handle, the picture, aspect, layout and z-order calls work
 * on it, and releaseRender frees it. typeTransform moves the handle between the managers of two
 * instance types.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.util.ZMLog;

/**
 * 视频session 委托，和native层做数据交互
 */
public class ZmVideoSessionDelegate extends ZmAbsSessionDelegate {

    /**
     * Removes any picture already on the transition layer, adds the bitmap at the rect's edges,
     * then recycles it and returns the native picture id. With no manager it returns 0 and the
     * bitmap is not recycled.
     */
    @Override
    public long addRenderImage(ZmBaseRenderUnit mRenderUnit, Bitmap pic, Rect rect, int transition) {

        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            return 0;
        }

        videoObj.removePic(mRenderUnit.getRenderInfo(), transition, 2);
        long picId = videoObj.addPic(mRenderUnit.getRenderInfo(), transition, pic, 255, 0, rect.left, rect.top,
                rect.right, rect.bottom, 2);
        pic.recycle();
        return picId;
    }

    /**
     * Passes the new surface size for this unit's handle to the native view.
     */
    @Override
    public void associatedSurfaceSizeChanged(ZmBaseRenderUnit mRenderUnit, int newWidth, int newHeight) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            return;
        }
        videoObj.glViewSizeChanged(mRenderUnit.getRenderInfo(), newWidth, newHeight);
    }

    /**
     * Returns the native result of raising the unit to the top, or false without a manager.
     */
    @Override
    public boolean bringToTop(ZmBaseRenderUnit mRenderUnit) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            return false;
        }
        return videoObj.nativeBringToTop(mRenderUnit.getRenderInfo());
    }

    /**
     * Builds renderer info from the unit's key flag, group, view size, area and index. A 0 handle
     * is returned unchanged. A created handle whose preparation fails has its info destroyed and
     * yields 0. Unlike the share delegate, no background color is set here.
     */
    @Override
    public long initRender(ZmBaseRenderUnit mRenderUnit) {
        long result = 0;

        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            ZMLog.e(ZmVideoSessionDelegate.class.getName(), "onInitRender videoSessionMgr is null");
            return result;
        }

        result = videoObj.nativeCreateRendererInfo(mRenderUnit.isKeyUnit(), mRenderUnit.getGroupIndex(),
                mRenderUnit.getViewWidth(), mRenderUnit.getViewHeight(), mRenderUnit.getRenderUnitArea(),
                mRenderUnit.getUnitIndex());

        if (result != 0) {
            boolean res = videoObj.nativePrepareRenderer(result);
            if (!res) {
                videoObj.nativeDestroyRendererInfo(result);
                result = 0;
            }
        }

        return result;
    }

    /**
     * Stacks this unit beneath ceilUnit by ceilUnit's unit index; ceilUnit must be non-null once
     * the manager exists.
     */
    @Override
    public boolean insertUnder(ZmBaseRenderUnit mRenderUnit, ZmBaseRenderUnit ceilUnit) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            return false;
        }
        return videoObj.nativeInsertUnder(mRenderUnit.getRenderInfo(), ceilUnit.getUnitIndex());
    }

    /**
     * Clears, then destroys the renderer, and destroys the info last because the info handle is
     * passed to both earlier calls. Returns true regardless of what those calls report.
     */
    @Override
    public boolean releaseRender(ZmBaseRenderUnit mRenderUnit) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            ZMLog.e(ZmVideoSessionDelegate.class.getName(), "release videoSessionMgr is null");
            return false;
        }

        videoObj.clearRenderer(mRenderUnit.getRenderInfo());
        videoObj.nativeDestroyRenderer(mRenderUnit.getRenderInfo());
        videoObj.nativeDestroyRendererInfo(mRenderUnit.getRenderInfo());
        return true;
    }

    /**
     * An animation is removed the same way as the picture on that transition layer.
     */
    @Override
    public boolean removeRenderAnimation(ZmBaseRenderUnit mRenderUnit, int transition) {
        return removeRenderImage(mRenderUnit, transition);
    }

    @Override
    public boolean removeRenderImage(ZmBaseRenderUnit mRenderUnit, int transition) {

        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            return false;
        }
        return videoObj.removePic(mRenderUnit.getRenderInfo(), transition, 2);
    }

    /**
     * Forwards the aspect mode for this handle and returns the native result, or false without a
     * manager.
     */
    @Override
    public boolean setAspectMode(ZmBaseRenderUnit mRenderUnit, int aspectMode) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            ZMLog.e(ZmVideoSessionDelegate.class.getName(), "onInitRender videoSessionMgr is null");
            return false;
        }
        return videoObj.setAspectMode(mRenderUnit.getRenderInfo(), aspectMode);
    }

    @Override
    public void setRenderBGColor(ZmBaseRenderUnit mRenderUnit, int color) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (null == videoObj) {
            return;
        }
        videoObj.setRendererBackgroudColor(mRenderUnit.getRenderInfo(), color);
    }

    /**
     * Moves the existing handle from the video manager of the unit's current type to the one for
     * toConfInstType. The old manager stops showing video, then clears and destroys the renderer,
     * and the new manager prepares it. The return value is the prepare result if a new manager
     * exists, otherwise the destroy result, otherwise false. For example, destroy false and
     * prepare true returns true. The stop result is only logged.
     */
    @Override
    public boolean typeTransform(ZmBaseRenderUnit mRenderUnit, int toConfInstType) {
        boolean result = false;
        boolean isStopRes = false;
        boolean isUnInitRes = false;
        boolean isInitRes = false;
        int fromConfInstType = mRenderUnit.getConfInstType();
        long renderInfoId = mRenderUnit.getRenderInfo();

        VideoSessionMgr oldVideoMgr = ConfUtil.getVideoSessionAt(fromConfInstType);
        VideoSessionMgr newVideoMgr = ConfUtil.getVideoSessionAt(toConfInstType);

        if (oldVideoMgr != null) {
            isStopRes = oldVideoMgr.stopShowVideo(renderInfoId);
            ZMLog.d(ZmVideoSessionDelegate.class.getName(), "typeTransform() "
                    + "oldVideoMgr.stopShowVideo = [" + isStopRes + "]");
            oldVideoMgr.clearRenderer(renderInfoId);
            isUnInitRes = oldVideoMgr.nativeDestroyRenderer(renderInfoId);
            ZMLog.d(ZmVideoSessionDelegate.class.getName(), "typeTransform() "
                    + "oldVideoMgr.nativeDestroyRenderer = [" + isUnInitRes + "]");
            result = isUnInitRes;
        }

        if (newVideoMgr != null) {
            isInitRes = newVideoMgr.nativePrepareRenderer(renderInfoId);
            ZMLog.d(ZmVideoSessionDelegate.class.getName(), "typeTransform() "
                    + "newVideoMgr.nativePrepareRenderer = [" + isInitRes + "]");

            result = isInitRes;
        }

        // Re-inserts the unit beneath its ceiling unit on the new manager so stacking order
        // survives the move. The reorder is skipped when the new manager is null.
        ZmBaseRenderUnit ceilUnit = ZmRenderUnitController.getInstance().getCeilUnit(mRenderUnit);
        if (ceilUnit != null && newVideoMgr != null) {
            newVideoMgr.nativeInsertUnder(renderInfoId, ceilUnit.getUnitIndex());
        }

        return result;
    }

    /**
     * Moves the picture on the transition layer to the rect's edges, returning the native result
     * or 0 with no manager.
     */
    @Override
    public long updateRenderImage(ZmBaseRenderUnit mRenderUnit, int transition, Rect rect) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (videoObj == null) {
            return 0;
        }
        return videoObj.movePic2(mRenderUnit.getRenderInfo(), transition, rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void updateRenderInfo(ZmBaseRenderUnit mRenderUnit) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getVideoObj();
        if (videoObj == null) {
            return;
        }

        // Only the renderer info is updated with the new view size and area; unlike the share
        // delegate, no destination-area call follows.
        videoObj.nativeUpdateRendererInfo(mRenderUnit.getRenderInfo(), mRenderUnit.getViewWidth(), mRenderUnit.getViewHeight(), mRenderUnit.getRenderUnitArea());
    }
}
