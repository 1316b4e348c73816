/*
 * Renders a meeting's video thumbnail and routes conference events to a render delegate. When
 * attached to a window, the view binds itself to a ThumbnailViewProxy and registers two handlers
 * for the Main_Thumbnail session with ConfInnerMsgRegistry: one for inner messages, one for UI
 * commands and user-status changes. Detaching reverses both steps. Each handler holds the view
 * through mRef, turns message types and numeric codes into on* calls, and returns true only when
 * it dispatched something. Most on* methods drop the event while the inherited updatesBlocked flag
 * is set, and otherwise forward it to renderProxy.getDelegate().
 */
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakConfInnerHandler;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.ThumbnailViewProxy;

import androidx.transition.TransitionManager;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.List;

import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfInnerMsg;
import us.zoom.proguard.ConfInnerMsgRegistry;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.IThumbnailRenderView;
import us.zoom.proguard.RaiseHandData;

public class ThumbnailRenderView extends ZmBaseThumbnailRenderView implements IThumbnailRenderView {
    public static final String TAG = ThumbnailRenderView.class.getName();
    /**
     * These static sets are shared by every instance and filled once in the static block. They
     * name the message types passed to ConfInnerMsgRegistry on attach and detach, so a type
     * missing here never reaches the handlers.
     */
    public static final HashSet<ZmConfInnerMsgType> INNER_MSG_TYPES = new HashSet<>();
    public static final HashSet<ZmConfUICmdType> UI_CMD_TYPES = new HashSet<>();

    /**
     * The proxy is bound to this view only between onAttachedToWindow and onDetachedFromWindow.
     * The delegate calls below run during that window.
     */
    public ThumbnailViewProxy<ThumbnailRenderView> renderProxy = new ThumbnailViewProxy<>("ThumbnailRenderView");
    /**
     * Each instance owns its own pair of handlers, created with the view. The same objects are
     * registered and removed, so registration and removal match.
     */
    public final ThumbnailInnerMsgHandler innerMsgHandler = new ThumbnailInnerMsgHandler(this);
    public final ThumbnailUICmdHandler uiCmdHandler = new ThumbnailUICmdHandler(this);

    @Override
    public String getTAG() {
        return TAG;
    }

    static {
        INNER_MSG_TYPES.add(ZmConfInnerMsgType.IN_SCENE_AFTER_SWITCH_CAMERA); // 切换摄像头之后
        INNER_MSG_TYPES.add(ZmConfInnerMsgType.IN_SCENE_BEFORE_SWITCH_CAMERA); // 切换摄像头之前
        // USER_STATUS_CHANGED and USERS_STATUS_CHANGED are listed here but not handled in
        // handleUICommand, which returns false for them.
        UI_CMD_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        UI_CMD_TYPES.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        UI_CMD_TYPES.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        UI_CMD_TYPES.add(ZmConfUICmdType.PT_COMMON_EVENT);   // 通用控制事件
    }

    public ThumbnailRenderView(Context context) {
        super(context);
    }

    public ThumbnailRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailRenderView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getToolbarVisibleHeight() {
        // Returns 0 when the view is not inside a ConfActivity, for example in another host
        // activity or when no activity is found.
        FragmentActivity actHost = ZmUIUtils.getActivityFromView(this);
        if (actHost instanceof ConfActivity) {
            return ((ConfActivity) actHost).getToolbarVisibleHeight();
        }
        return 0;
    }

    @Override
    public int getTopBarVisibleHeight() {
        // Same lookup as getToolbarVisibleHeight, with 0 outside a ConfActivity.
        FragmentActivity actHost = ZmUIUtils.getActivityFromView(this);
        if (actHost instanceof ConfActivity) {
            return ((ConfActivity) actHost).getTopBarVisibleHeight();
        }
        return 0;
    }

    @Override
    public void onVideoFocusModeWhitelistChanged() {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onVideoFocusModeWhitelistChanged();
    }

    @Override
    public void onConfCmd185() {
        renderProxy.getDelegate().onConfCmd185();
    }

    @Override
    public void onConfCmd144() {
        // The updatesBlocked check is the pattern shared by the forwarders below. While it is set,
        // the event is dropped, not queued, so anything missed is not replayed when updates
        // resume.
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onConfCmd144();
    }

    @Override
    public void onPtCommonEvent3() {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onPtCommonEvent3();
    }

    @Override
    public void onUpdateView() {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onUpdateView();
    }

    @Override
    public void onSpotlightStatusChanged() {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onSpotlightStatusChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The proxy is bound before the handlers are registered, so a message arriving right after
        // registration already finds a delegate.
        renderProxy.attachRenderView(this);
        ConfInnerMsgRegistry.addHandler(this, ZmUISessionType.Main_Thumbnail,
                innerMsgHandler, INNER_MSG_TYPES);
        ConfInnerMsgRegistry.addHandler(this, ZmUISessionType.Main_Thumbnail,
                uiCmdHandler, UI_CMD_TYPES);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Mirrors onAttachedToWindow: the proxy is unbound, transitions on the parent are ended,
        // and both handlers are removed with the same session type and type sets used to add them.
        renderProxy.detachRenderView();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            // Running transitions on the parent are ended at once, while the view is being
            // detached.
            TransitionManager.endTransitions((ViewGroup) parent);
        }
        ConfInnerMsgRegistry.removeHandler(this, ZmUISessionType.Main_Thumbnail,
                innerMsgHandler, INNER_MSG_TYPES, true);
        ConfInnerMsgRegistry.removeHandler(this, ZmUISessionType.Main_Thumbnail,
                uiCmdHandler, UI_CMD_TYPES, true);
    }

    @Override
    public void onUsersStatus15Or16(AudioStatusEvent audioStatusEvent) {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onUsersStatus15Or16(audioStatusEvent);
    }

    @Override
    public void onUsersStatus17(AudioStatusEvent audioStatusEvent) {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onUsersStatus17(audioStatusEvent);
    }

    @Override
    public void onUsersStatus10Or83(AudioStatusEvent audioStatusEvent) {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onUsersStatus10Or83(audioStatusEvent);
    }

    @Override
    public void onUsersStatus5(AudioStatusEvent audioStatusEvent) {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onUsersStatus5(audioStatusEvent);
    }

    @Override
    public void onUserStatus46(RaiseHandData raiseHandData) {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onUserStatus46(raiseHandData);
    }

    @Override
    public void onRaiseHandData(RaiseHandData raiseHandData) {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onRaiseHandData(raiseHandData);
    }

    @Override
    public void onUserStatus98(RaiseHandData raiseHandData) {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onUserStatus98(raiseHandData);
    }

    @Override
    public void onUserStatus11() {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onUserStatus11();
    }

    @Override
    public void onSwitchCamera(boolean z) {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onSwitchCamera(z);
    }

    @Override
    public void onRefreshView() {
        if (updatesBlocked) {
            return;
        }
        renderProxy.getDelegate().onRefreshView();
    }

    /**
     * Translates the two camera-switch inner messages into onSwitchCamera calls on the referenced
     * view.
     */
    public static class ThumbnailInnerMsgHandler extends WeakConfInnerHandler<ThumbnailRenderView> {

        public ThumbnailInnerMsgHandler(ThumbnailRenderView renderView) {
            super(renderView);
        }

        @Override
        public <T> boolean handleInnerMsg(ConfInnerMsg<T> innerMsg) {
            // mRef may be null, or its referent already cleared. Either way the message is
            // reported as not handled.
            if (this.mRef == null) {
                return false;
            }
            ThumbnailRenderView renderView = this.mRef.get();
            if (renderView == null) {
                return false;
            }
            ZmConfInnerMsgType type = innerMsg.getType();
            switch (type) {
                case IN_SCENE_BEFORE_SWITCH_CAMERA: // 切换摄像头之前
                    renderView.onSwitchCamera(true);
                    break;
                case IN_SCENE_AFTER_SWITCH_CAMERA: // 切换摄像头之后
                    renderView.onSwitchCamera(false);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Translates UI commands and user-status callbacks into the view's on* methods. It returns
     * false for unknown codes and when the view is no longer referenced.
     */
    public static class ThumbnailUICmdHandler extends WeakConfUIHandler<ThumbnailRenderView> {

        public ThumbnailUICmdHandler(ThumbnailRenderView thumbnailRenderView) {
            super(thumbnailRenderView);
        }

        @Override
        public <T> boolean handleUICommand(ConfUiEvent<T> confUICmdItem) {
            if (null == this.mRef) {
                return false;
            }
            ThumbnailRenderView thumbnailRenderView = this.mRef.get();
            if (thumbnailRenderView == null) {
                return false;
            }
            ZmConfUICmdType type = confUICmdItem.getCmdInfo().getType();
            T data = confUICmdItem.getData();
            // CONF_CMD_STATUS_CHANGED dispatches on the command number inside a ConfCmdEvent;
            // PT_COMMON_EVENT dispatches on the event type inside PtCommonEventData.
            switch (type) {
                case CONF_CMD_STATUS_CHANGED:
                    // If the data is not a ConfCmdEvent, the switch breaks and the final return
                    // reports false. For example, command 205 with matching data calls
                    // onVideoFocusModeWhitelistChanged and returns true.
                    if (data instanceof ConfCmdEvent) {
                        final ConfCmdEvent cmdData = (ConfCmdEvent) data;
                        switch (cmdData.getCmd()) {
                            case 144:
                                thumbnailRenderView.onConfCmd144();
                                break;
                            case 185:
                                thumbnailRenderView.onConfCmd185();
                                break;
                            case 205://  视频的聚焦模式白名单发生变化
                                thumbnailRenderView.onVideoFocusModeWhitelistChanged();
                                break;
                            default:
                                return false;
                        }
                        return true;
                    }
                    break;
                case PT_COMMON_EVENT:
                    if (!(data instanceof PtCommonEventData)) {
                        return false;
                    }

                    PtCommonEventData ptCommonEventData = (PtCommonEventData) data;
                    int ptCommonEventType = ptCommonEventData.getEventType();
                    switch (ptCommonEventType) {
                        // Only event type 3 is acted on; every other type returns false.
                        case 3:
                            thumbnailRenderView.onPtCommonEvent3();
                            break;
                        default:
                            return false;
                    }
                    return true;
                default:
                    return false;
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confStatus, int status, long userId, int option) {
            if (this.mRef == null) {
                return false;
            }
            ThumbnailRenderView thumbnailRenderView = this.mRef.get();
            if (thumbnailRenderView == null) {
                return false;

            }
            // Dispatches on status alone; confStatus and userId are passed through. For example,
            // status 46 with confStatus 1 and userId 7 becomes onUserStatus46(new RaiseHandData(1,
            // 7)).
            switch (status) {
                case 11:
                    thumbnailRenderView.onUserStatus11();
                    break;
                case 46:
                    thumbnailRenderView.onUserStatus46(new RaiseHandData(confStatus, userId));
                    break;
                case 67:
                    // Status 67 calls updateShareDataSize directly. No updatesBlocked check is
                    // made in this class.
                    thumbnailRenderView.updateShareDataSize(confStatus, userId);
                    break;
                case 98:
                    thumbnailRenderView.onUserStatus98(new RaiseHandData(confStatus, userId));
                    break;
                default:
                    return false;
            }
            return true;
        }

        @Override
        public boolean onUsersStatusChanged(int statusCode, boolean immediately, int event,
                List<Long> users) {
            if (this.mRef == null) {
                return false;
            }
            ThumbnailRenderView proxy = this.mRef.get();
            if (proxy == null) {
                return false;
            }
            // Each case builds a new AudioStatusEvent from statusCode and the users list.
            switch (event) {
                case 5:
                    // Event 5 reaches two methods, onUsersStatus5 and onUsersStatus5Or18, each
                    // with its own event object. Event 18 reaches only the second.
                    proxy.onUsersStatus5(new AudioStatusEvent(statusCode, users));
                    proxy.onUsersStatus5Or18(new AudioStatusEvent(statusCode, users));
                    break;
                case 10:
                // 10 and 83 share one target, as do 15 and 16 below. Every other event code
                // returns false.
                case 83:
                    proxy.onUsersStatus10Or83(new AudioStatusEvent(statusCode, users));
                    break;
                case 15:
                case 16:
                    proxy.onUsersStatus15Or16(new AudioStatusEvent(statusCode, users));
                    break;
                case 17:
                    proxy.onUsersStatus17(new AudioStatusEvent(statusCode, users));
                    break;
                case 18:
                    proxy.onUsersStatus5Or18(new AudioStatusEvent(statusCode, users));
                    break;
                default:
                    return false;

            }
            return true;
        }

    }
}
