/*
 * Fans conference events out to the video render units of a gallery view. registerObservers
 * installs four groups of observers: user commands, conference commands, live data and UI
 * commands. Most of them check for null and then call a private notify method. Those methods wrap
 * one IZmVideoRenderUnit call in a lambda or method reference and pass it to runOnEachUnit.
 * runOnEachUnit reads the attached view, walks its units and applies the action only to video
 * render units. Events with more than 100 users switch to the no-argument unit methods instead of
 * passing the event along.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;
import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.IZmVideoRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.GalleryViewProxyHandler;
import com.belrozo.videobox.util.AppMiscUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.GalleryViewProxy;
import us.zoom.proguard.RaiseHandData;

public class UserVideoGalleryViewProxy<T extends ZmUserVideoGalleryView>
        extends GalleryViewProxyHandler<T> implements GalleryViewProxy {

    public UserVideoGalleryViewProxy(String tag) {
        super(tag);
    }

    @Override
    public void registerObservers(FragmentActivity owner, LifecycleOwner clientId) {
        registerCmdObservers(owner, clientId);
        registerWhitelistObservers(owner, clientId);
        registerLiveDataObservers(owner, clientId);
        registerPtObservers(owner, clientId);
    }

    @Override
    public void refreshSubscription() {
        // Subscription refresh goes to the view as a whole rather than per unit; a missing view is
        // reported through the dump utility and the call ends.
        final T contentView = (T) getRenderView();
        if (contentView == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateSubscription");
            return;
        }
        ZMLog.d(getTag(), " updateSubscription userVideoGalleryView=" + contentView);
        contentView.updateSubscription();
    }

    public void setExtensionsRunning(boolean isStart) {
        // Start or stop reaches every non-null video render unit of the gallery; units of other
        // types are skipped.
        runOnEachUnit(unit -> unit.startOrStopExtensions(isStart));
    }

    /**
     * 设置画面模式
     */
    private void setAspectMode(int mode) {
        // Aspect mode reaches the units from the PT common event observer registered below.
        runOnEachUnit(unit -> unit.setAspectMode(mode));
    }

    /**
     * 发送皮肤色号变更
     */
    private void notifySkintoneChanged(int confInstType, long nodeId) {
        // A new key is built inside the lambda, so each unit receives an equal but separate
        // RaiseHandData for the same type and node id.
        runOnEachUnit(unit -> unit.onSkintoneChanged(new RaiseHandData(confInstType, nodeId)));
    }

    /**
     * 发送声音状态变更
     *
     * @param event 音流状态变更事件
     */
    private void notifyAudioStatusChanged(AudioStatusEvent event) {
        // With more than 100 users the event is not passed on, and each unit only hears that audio
        // status changed. For example, 150 users calls onAudioStatusChanged() on each unit, while
        // 3 users hands the event itself to each unit; exactly 100 still passes the event.
        if (event.getUsers().size() > 100) {
            runOnEachUnit(IZmVideoRenderUnit::onAudioStatusChanged);
        } else {
            runOnEachUnit(unit -> unit.onAudioStatusChanged(event));
        }
    }

    /**
     * 通知图片变化
     *
     * @param event 变化的对象基础信息
     */
    private void notifyPictureReady(AudioStatusEvent event) {
        // Uses the same 100-user threshold as audio status: above it, units get the bare
        // onPictureReady call.
        if (event.getUsers().size() > 100) {
            runOnEachUnit(IZmVideoRenderUnit::onPictureReady);
        } else {
            runOnEachUnit(unit -> unit.onPictureReady(event));
        }
    }

    /**
     * 通知名称变化
     */
    private void notifyNameChanged(int confInstType, long nodeId) {
        // Called for both the name change and the pronoun change commands, so units receive the
        // two in the same way.
        runOnEachUnit(unit -> unit.onNameChanged(new RaiseHandData(confInstType, nodeId)));
    }

    /**
     * 通知NameTag改变
     */
    private void notifyNameTagChanged(int confInstType, long nodeId) {
        runOnEachUnit(unit -> unit.onNameTagChanged(new RaiseHandData(confInstType, nodeId)));
    }

    /**
     * 通知水印改变
     */
    private void notifyWatermarkChanged() {
        runOnEachUnit(IZmVideoRenderUnit::onWatermarkStatusChanged);
    }

    /**
     * 聚焦模式变化
     */
    private void onVideoFocusModeWhitelistChanged() {
        runOnEachUnit(IZmVideoRenderUnit::onVideoFocusModeWhitelistChanged);
    }

    /**
     * 通知头像权限变化
     */
    private void notifyAvatarPermissionChanged() {
        runOnEachUnit(IZmVideoRenderUnit::onAvatarPermissionChanged);
    }

    private void notifyVideoStatusChanged(AudioStatusEvent event) {
        // Video status uses the same split: more than 100 users sends the bare notification,
        // otherwise the event itself.
        if (event.getUsers().size() > 100) {
            runOnEachUnit(IZmVideoRenderUnit::onVideoStatusChanged);
        } else {
            runOnEachUnit(unit -> unit.onVideoStatusChanged(event));
        }
    }

    private void onSpotlightStatusChanged() {
        runOnEachUnit(IZmVideoRenderUnit::onSpotlightStatusChanged);
    }

    private void notifySwitchCamera(boolean isBeforeSwitch) {
        // Units get one callback before the camera switch and another after it, chosen by the
        // live-data value.
        if (isBeforeSwitch) {
            runOnEachUnit(IZmVideoRenderUnit::onBeforeSwitchCamera);
        } else {
            runOnEachUnit(IZmVideoRenderUnit::onAfterSwitchCamera);
        }
    }

    private void notifyActiveVideoChanged() {
        runOnEachUnit(IZmVideoRenderUnit::onActiveVideoChanged);
    }

    private void registerPtObservers(FragmentActivity owner, LifecycleOwner clientId) {
        final HashMap<ZmConfUICmdType, Observer> observers = new HashMap<>();
        // PT common events share one UI command map with the backsplash and setting observers, so
        // all three are registered together.
        observers.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEventData>() {
            @Override
            public void onChanged(PtCommonEventData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("PT_COMMON_EVENT");
                    return;
                }
                // Only event type 3 is acted on, by reapplying the aspect mode from app settings
                // to every unit; other types pass through with no effect.
                switch (data.getEventType()) {
                    case 3:
                        setAspectMode(AppMiscUtils.getVideoAspectMode());
                        break;
                }
            }
        });
        observers.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean downloadResult) {
                // Only a successful download pushes the backsplash into the gallery view; false
                // leaves it unchanged.
                if (!downloadResult) {
                    return;
                }
                final T contentView = (T) getRenderView();
                if (contentView != null) {
                    contentView.setBacksplash(BacksplashUtils.getBacksplash());
                }
            }
        });

        observers.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SETTING_STATUS_CHANGED");
                    return;
                }
                // Any non-null status leads to the same backsplash update with 0 and true; the
                // status value is not read.
                BacksplashUtils.updateBacksplash(0, true);
            }
        });

        ObserverRegistry.addConfUICmdObservers(owner, clientId, observers);
    }

    private void registerWhitelistObservers(FragmentActivity owner, LifecycleOwner clientId) {
        // These three observers use their Boolean only as a signal: it is checked for null and
        // then ignored, and each observer sends a no-argument notification to all units.
        final SparseArray<Observer> observers = new SparseArray<>();
        observers.put(205, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_VIDEO_ATTENTION_WHITELIST_CHANGED");
                    return;
                }
                onVideoFocusModeWhitelistChanged();
            }
        });
        observers.put(185, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                notifyWatermarkChanged();
            }
        });
        observers.put(144, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                    return;
                }
                notifyAvatarPermissionChanged();
            }
        });
        ObserverRegistry.addConfCmdObservers(owner, clientId, observers);
    }

    private void registerCmdObservers(FragmentActivity owner, LifecycleOwner clientId) {
        // User command observers are keyed by integer command ids; their payloads supply the user
        // or the user list that the units act on.
        final SparseArray<Observer> observers = new SparseArray<>();
        observers.put(92, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData key) {
                if (key == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_PRONOUNS_STATUS_CHANGED");
                    return;
                }
                notifyNameChanged(key.getConfInstType(), key.getUserId());
            }
        });
        observers.put(46, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData key) {
                if (key == null) {
                    // This handler reaches the same name notification as the observer above, but a
                    // null key throws NullPointerException directly instead of going through the
                    // dump utility, so the exception propagates out of onChanged.
                    throw new NullPointerException("CMD_USER_NAME_CHANGED");
                }
                notifyNameChanged(key.getConfInstType(), key.getUserId());
            }
        });
        observers.put(98, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData key) {
                if (key == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_NAMETAG_CHANGED");
                    return;
                }
                notifyNameTagChanged(key.getConfInstType(), key.getUserId());
            }
        });
        observers.put(59, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    throw new NullPointerException("CMD_GROUP_LAYOUT_UPDATE");
                }
                // The payload is only checked for null; units are told about spotlight status
                // without it.
                onSpotlightStatusChanged();
            }
        });
        observers.put(5, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(AudioStatusEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_STATUS");
                    return;
                }
                notifyVideoStatusChanged(event);
            }
        });
        observers.put(87, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_SKIN_TONE_UPDATE");
                    return;
                }
                notifySkintoneChanged(data.getConfInstType(), data.getUserId());
            }
        });
        // This observer and the next both route their events into notifyAudioStatusChanged, so
        // both share its 100-user threshold.
        observers.put(10, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(AudioStatusEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_STATUS");
                    return;
                }
                notifyAudioStatusChanged(event);
            }
        });
        observers.put(23, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(AudioStatusEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_TYPE_CHANGED");
                    return;
                }
                notifyAudioStatusChanged(event);
            }
        });
        observers.put(16, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(AudioStatusEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_PIC_READY");
                    return;
                }
                // Picture-ready events also carry an AudioStatusEvent and go through the same size
                // threshold.
                notifyPictureReady(event);
            }
        });
        ObserverRegistry.addUserCmdObservers(owner, clientId, observers);
    }

    private void registerLiveDataObservers(FragmentActivity owner, LifecycleOwner clientId) {
        final HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBeforeSwitchCamera) {
                if (isBeforeSwitchCamera == null) {
                    ZmExceptionDumpUtils.throwNullPointException("IN_SCENE_BEFORE_SWITCH_CAMERA");
                    return;
                }
                notifySwitchCamera(isBeforeSwitchCamera);
            }
        });
        // A null active-video value throws at once; a non-null one is not passed on, and units get
        // only a bare notification.
        observers.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData raiseHandData) {
                if (raiseHandData == null) {
                    throw new NullPointerException("ACTIVE_VIDEO_CHANGED");
                }
                notifyActiveVideoChanged();
            }
        });
        ObserverRegistry.addObservers(owner, clientId, observers);
    }

    private void runOnEachUnit(RenderUnitAction action) {
        // Every fan-out method goes through here, so a missing view is reported once per event and
        // no unit is touched.
        final T contentView = (T) getRenderView();
        if (contentView == null) {
            ZmExceptionDumpUtils.throwNullPointException("runOnEachUnit");
            return;
        }
        final ArrayList<IZmUserSubscribingRenderUnit> itemRenderUnits = contentView.getUnits();
        // An empty unit list is logged with its size, which is 0 at this point, and the loop is
        // skipped.
        if (itemRenderUnits.isEmpty()) {
            ZMLog.d(getTag(), "runOnEachUnit units size=%d",
                    itemRenderUnits.size());
            return;
        }
        for (IZmUserSubscribingRenderUnit renderingUnit : itemRenderUnits) {
            // Null entries are skipped rather than ending the loop, so one missing unit does not
            // hide the event from the rest.
            if (renderingUnit == null) {
                continue;
            }
            // Only units that implement IZmVideoRenderUnit receive the action; other subscribing
            // units in the list are passed over.
            if (renderingUnit instanceof IZmVideoRenderUnit) {
                action.apply(((IZmVideoRenderUnit) renderingUnit));
            }
        }
    }

    /**
     * Single-method callback run against each video render unit, which lets the notify methods
     * pass lambdas or method references such as IZmVideoRenderUnit::onWatermarkStatusChanged.
     */
    public interface RenderUnitAction {
        void apply(IZmVideoRenderUnit unit);
    }
}
