/*
 * Connects a single share view to one UserShareHandler. Attach, detach and release go through the
 * base class and then the handler, while render start, stop, render operations and setUser go only
 * to the handler. startListener starts the handler's listeners and then registers this proxy's own
 * observers. Touch input is not consumed here: dispatchTouch returns false and mapToUnitPoint
 * returns null.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.graphics.Point;
import android.util.SparseArray;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnitMessageConsumer;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.RenderViewProxyHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserShareHandler;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderOperation;
import us.zoom.proguard.ShareObserverOwner;

public class UserShareViewProxy<T extends ZmUserShareView> extends RenderViewProxyHandler<T> implements
        ShareObserverOwner {
    public static final String TAG = "ZmUserShareViewProxy";
    public UserShareHandler shareHandler = new com.belrozo.videobox.conference.viewmodel.model
            .proxy.handler.UserShareHandler("ZmUserShareViewHandlerZmUserShareViewProxy");

    public UserShareViewProxy(String tag) {
        super(tag);
    }


    private void registerObservers(FragmentActivity fragmentActivityHost,
                                   LifecycleOwner lifecycleOwnerHost) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        ObserverRegistry.addConfCmdObservers(fragmentActivityHost, lifecycleOwnerHost, sparseArray);
    }

    private void registerUICmdObservers(FragmentActivity fragmentActivityHost,
                                        LifecycleOwner lifecycleOwnerHost) {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Only a true result reapplies the backsplash from BacksplashUtils to the attached
                // view. A false result leaves the view unchanged.
                if (!value) {
                    return;
                }
                ZmUserShareView userShareView = getRenderView();
                if (userShareView != null) {
                    userShareView.setBacksplash(BacksplashUtils.getBacksplash());
                }
            }
        });
        hashMap.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHost) {
                // The Boolean is only null-checked; true and false both call updateBacksplash with
                // the same fixed arguments.
                if (isHost == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SETTING_STATUS_CHANGED");
                    return;
                }
                BacksplashUtils.updateBacksplash(0, true);
            }
        });

        ObserverRegistry.addConfUICmdObservers(fragmentActivityHost, lifecycleOwnerHost, hashMap);
    }

    @Override public void startListener(FragmentActivity fragmentActivityHost, LifecycleOwner lifecycleOwnerHost) {
        // The handler's listeners start before this proxy's conference and UI command observers
        // are registered.
        shareHandler.startListener(fragmentActivityHost, lifecycleOwnerHost);
        registerObservers(fragmentActivityHost, lifecycleOwnerHost);
        registerUICmdObservers(fragmentActivityHost, lifecycleOwnerHost);
    }

    @Override
    public void runRenderOperations(List<RenderOperation> operations) {
        shareHandler.runRenderOperations(operations);
    }

    /**
     * Restarts the render view with its current conference instance and user.
     */
    @Override
    public void refreshRunning() {
        ZmUserShareView singleRenderView = getRenderView();
        if (singleRenderView != null) {
            singleRenderView.stopRunning();
            singleRenderView.startRunning(singleRenderView.getConfInstType(), singleRenderView.getUserId());
        }
    }

    @Override
    public void attachRenderView(T view) {
        super.attachRenderView(view);
        shareHandler.attachRenderView(view);
    }

    @Override
    public void detachRenderView() {
        super.detachRenderView();
        shareHandler.detachRenderView();
    }

    @Override
    public void release() {
        super.release();
        shareHandler.release();
    }

    /**
     * Stopping and starting skip the base class and act only through the share handler.
     */
    @Override public void stopRender(boolean destroy) {
        shareHandler.stopRender(destroy);
    }

    @Override
    public void startRender() {
        shareHandler.startRender();
    }

    @Override
    public boolean dispatchTouch(float x, float y) {
        return false;
    }

    @Override
    public Point mapToUnitPoint(Point point) {
        return null;
    }

    /**
     * The play flag is passed to startOrStopExtensions unchanged. Nothing happens when no view or
     * rendering unit is attached.
     */
    public void setExtensionsActive(boolean play) {
        ZmSingleRenderView userShareView = getRenderView();
        if (userShareView == null) {
            return;
        }
        IZmRenderUnit renderUnit = userShareView.getRenderingUnit();
        if (renderUnit == null) {
            return;
        }
        renderUnit.startOrStopExtensions(play);
    }

    @Override
    public void setUser(RaiseHandData userAvatarRenderDataBinder) {
        shareHandler.setUser(userAvatarRenderDataBinder);
    }

    @Override public long getRenderInfo() {
        IZmRenderUnit renderUnit = getRenderUnit();
        // The instanceof test is false for null too, so a missing unit or one of another type
        // yields 0. Otherwise the unit's own render info is returned.
        if (!(renderUnit instanceof ZmUserShareRenderUnit)) {
            return 0;
        }
        return renderUnit.getRenderInfo();
    }

    @Override
    public void onWatermarkStatusChanged() {
        // Without a render unit the watermark change is dropped quietly, and no error is reported.
        IZmRenderUnitMessageConsumer iZmRenderUnit = getRenderUnit();
        if (iZmRenderUnit == null) {
            return;
        }
        iZmRenderUnit.onWatermarkStatusChanged();
    }
}
