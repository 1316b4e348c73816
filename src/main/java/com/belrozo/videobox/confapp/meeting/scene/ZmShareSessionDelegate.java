/*
 * Connects a render unit to the share session manager of the conference instance it belongs to,
 * and turns each render request into native renderer calls on the unit's render-info handle. Most
 * methods get that manager from ConfInstMgr using the unit's conf-inst type. When the manager is
 * null they return 0, false or nothing. initRender creates the handle, the picture, layout and
 * z-order calls use it, and releaseRender tears it down. typeTransform moves the same handle from
 * one instance's manager to another's.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.util.ZMLog;

/**
 * 共享session 委托，和native层做数据交互
 */
public class ZmShareSessionDelegate extends ZmAbsSessionDelegate {
    /**
     * Replaces the picture on the given transition layer. The old picture is removed first so only
     * one remains, then the bitmap is added at the rect's edges and recycled, so the caller must
     * not draw it again. When the manager is null, 0 is returned and the bitmap is left
     * unrecycled.
     */
    @Override
    public long addRenderImage(ZmBaseRenderUnit mRenderUnit, Bitmap pic, Rect rect, int transition) {

        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (null == shareObj) {
            return 0;
        }
        shareObj.removePic(mRenderUnit.getRenderInfo(), transition, 2);

        long picId = shareObj.addPic(mRenderUnit.getRenderInfo(), transition, pic, 255, 0, rect.left, rect.top,
                rect.right, rect.bottom, 2);
        pic.recycle();
        return picId;
    }

    /**
     * Passes the new surface size for this unit's handle to the native view.
     */
    @Override
    public void associatedSurfaceSizeChanged(ZmBaseRenderUnit mRenderUnit, int newWidth, int newHeight) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (null == shareObj) {
            return;
        }
        shareObj.glViewSizeChanged(mRenderUnit.getRenderInfo(), newWidth, newHeight);
    }

    /**
     * Returns the native result of raising this unit above the others, or false when there is no
     * manager.
     */
    @Override
    public boolean bringToTop(ZmBaseRenderUnit mRenderUnit) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (null == shareObj) {
            return false;
        }
        return shareObj.nativeBringToTop(mRenderUnit.getRenderInfo());
    }

    /**
     * Creates native renderer info from the unit's key flag, group, view size, area and index,
     * then prepares the renderer. A 0 handle means creation failed and is returned as it is. If
     * preparation fails, the info is destroyed and 0 is returned, so a nonzero result means the
     * renderer was prepared and its background was set to 0.
     */
    @Override
    public long initRender(ZmBaseRenderUnit mRenderUnit) {
        long result = 0;

        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (null == shareObj) {
            ZMLog.e(ZmShareSessionDelegate.class.getName(), "onInitRender shareSessionMgr is null");
            return result;
        }
        result = shareObj.nativeCreateRendererInfo(mRenderUnit.isKeyUnit(), mRenderUnit.getGroupIndex(),
                mRenderUnit.getViewWidth(), mRenderUnit.getViewHeight(), mRenderUnit.getRenderUnitArea(),
                mRenderUnit.getUnitIndex());


        if (result != 0) {
            boolean res = shareObj.nativePrepareRenderer(result);
            if (!res) {
                shareObj.nativeDestroyRendererInfo(result);
                result = 0;
            } else {
                shareObj.setRendererBackgroudColor(result, 0);
            }
        }
        return result;
    }

    /**
     * Places this unit directly under ceilUnit by ceilUnit's unit index, so ceilUnit is
     * dereferenced once the manager is found.
     */
    @Override
    public boolean insertUnder(ZmBaseRenderUnit mRenderUnit, ZmBaseRenderUnit ceilUnit) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (null == shareObj) {
            return false;
        }
        return shareObj.nativeInsertUnder(mRenderUnit.getRenderInfo(), ceilUnit.getUnitIndex());
    }

    /**
     * Tears down in the order clear, destroy renderer, destroy info. The info handle is passed to
     * the two earlier calls, so it is released last. Returns true once these calls are made,
     * whatever they report.
     */
    @Override
    public boolean releaseRender(ZmBaseRenderUnit mRenderUnit) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (null == shareObj) {
            ZMLog.e(ZmShareSessionDelegate.class.getName(), "release shareSessionMgr is null");
            return false;
        }
        shareObj.clearRenderer(mRenderUnit.getRenderInfo());

        shareObj.nativeDestroyRenderer(mRenderUnit.getRenderInfo());
        shareObj.nativeDestroyRendererInfo(mRenderUnit.getRenderInfo());
        return true;
    }

    /**
     * Removing an animation is handled exactly like removing the picture on the same transition
     * layer.
     */
    @Override
    public boolean removeRenderAnimation(ZmBaseRenderUnit mRenderUnit, int transition) {
        return removeRenderImage(mRenderUnit, transition);

    }

    @Override
    public boolean removeRenderImage(ZmBaseRenderUnit mRenderUnit, int transition) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (null == shareObj) {
            return false;
        }
        return shareObj.removePic(mRenderUnit.getRenderInfo(), transition, 2);
    }

    /**
     * Returns true without calling the share manager, so aspect changes are reported as accepted
     * for share units.
     */
    @Override
    public boolean setAspectMode(ZmBaseRenderUnit mRenderUnit, int aspectMode) {
        return true;
    }

    @Override
    public void setRenderBGColor(ZmBaseRenderUnit mRenderUnit, int color) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (null == shareObj) {
            return;
        }
        shareObj.setRendererBackgroudColor(mRenderUnit.getRenderInfo(), color);
    }

    /**
     * Moves the unit's existing handle from the manager of its current conf-inst type to the one
     * for toConfInstType, without creating new info. The old side stops viewing share content,
     * then clears and destroys the renderer; the new side prepares it. The result is the prepare
     * outcome when a new manager exists, otherwise the destroy outcome, otherwise false. For
     * example, destroy true and prepare false gives false. The stop result is only logged.
     */
    @Override
    public boolean typeTransform(ZmBaseRenderUnit mRenderUnit, int toConfInstType) {
        boolean result = false;
        boolean isStopRes = false;
        boolean isUnInitRes = false;
        boolean isInitRes = false;
        int fromConfInstType = mRenderUnit.getConfInstType();
        long renderInfoId = mRenderUnit.getRenderInfo();

        ShareSessionMgr oldShareMgr = ConfUtil.getShareObjAt(fromConfInstType);
        ShareSessionMgr newShareMgr = ConfUtil.getShareObjAt(toConfInstType);

        if (oldShareMgr != null) {
            isStopRes = oldShareMgr.stopViewShareContent(renderInfoId, false);
            ZMLog.d(ZmShareSessionDelegate.class.getName(), "typeTransform() "
                    + "oldShareMgr.stopViewShareContent = [" + isStopRes + "]");
            oldShareMgr.clearRenderer(renderInfoId);
            isUnInitRes = oldShareMgr.nativeDestroyRenderer(renderInfoId);
            ZMLog.d(ZmShareSessionDelegate.class.getName(), "typeTransform() "
                    + "oldShareMgr.nativeDestroyRenderer = [" + isUnInitRes + "]");
            result = isUnInitRes;
        }

        if (newShareMgr != null) {
            isInitRes = newShareMgr.nativePrepareRenderer(renderInfoId);
            ZMLog.d(ZmShareSessionDelegate.class.getName(), "typeTransform() "
                    + "newShareMgr.nativePrepareRenderer = [" + isInitRes + "]");

            result = isInitRes;
        }

        // Restores the z-order under the ceiling unit on the new manager after re-preparing. The
        // reorder is skipped when the new manager is null.
        ZmBaseRenderUnit ceilUnit = ZmRenderUnitController.getInstance().getCeilUnit(mRenderUnit);
        if (ceilUnit != null && newShareMgr != null) {
            newShareMgr.nativeInsertUnder(renderInfoId, ceilUnit.getUnitIndex());
        }

        return result;
    }

    /**
     * Moves the picture on the transition layer to the rect's edges and returns the native result,
     * or 0 when there is no manager.
     */
    @Override
    public long updateRenderImage(ZmBaseRenderUnit mRenderUnit, int transition, Rect rect) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (shareObj == null) {
            return 0;
        }
        return shareObj.movePic2(mRenderUnit.getRenderInfo(), transition, rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void updateRenderInfo(ZmBaseRenderUnit mRenderUnit) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mRenderUnit.getConfInstType()).getShareObj();
        if (shareObj == null) {
            return;
        }

        shareObj.nativeUpdateRendererInfo(mRenderUnit.getRenderInfo(), mRenderUnit.getViewWidth(), mRenderUnit.getViewHeight(), mRenderUnit.getRenderUnitArea());
        // Resets the destination area to start at the origin, with width and height one larger
        // than the unit area, after the renderer info takes the new view size. For example, a
        // 640x360 area gives 641x361.
        shareObj.destAreaChanged(mRenderUnit.getRenderInfo(), 0, 0, mRenderUnit.getRenderUnitArea().getWidth() + 1, mRenderUnit.getRenderUnitArea().getHeight() + 1);
    }
}
