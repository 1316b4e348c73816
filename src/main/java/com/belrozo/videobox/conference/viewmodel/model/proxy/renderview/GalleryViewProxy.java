/*
 * Routes conference events to every video tile inside a scrollable gallery view. startListener
 * registers four groups of observers with ObserverRegistry: user commands and conference commands
 * keyed by integer ids, live-data types, and UI command types. Each observer reports a null
 * payload and otherwise calls a private handler. Most handlers wrap a single unit call in a
 * RenderUnitAction and pass it to runOnEachUnit. runOnEachUnit reads the gallery view from
 * getRenderView on every call and applies the action to each unit that is an IZmVideoRenderUnit,
 * so a view must be attached before events can reach any tile.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;
import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.IZmVideoRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmScrollableGalleryItemView;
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
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderObserverOwner;

/**
 * T fixes the concrete gallery item view that getRenderView returns. Units are never cached here;
 * they are read again from that view on each dispatch, so tiles added or removed between events
 * are picked up.
 */
public class GalleryViewProxy<T extends ZmScrollableGalleryItemView> extends GalleryViewProxyHandler<T> implements
        RenderObserverOwner {

    public GalleryViewProxy(String tag) {
        super(tag);
    }

    @Override
    public void startListener(FragmentActivity fragmentActivityHost, LifecycleOwner lifecycleOwnerHost) {
        registerUserObservers(fragmentActivityHost, lifecycleOwnerHost);
        registerCommandObservers(fragmentActivityHost, lifecycleOwnerHost);
        registerLiveDataObservers(fragmentActivityHost, lifecycleOwnerHost);
        registerUICmdObservers(fragmentActivityHost, lifecycleOwnerHost);
    }

    private void registerUserObservers(FragmentActivity fragmentActivityHost, LifecycleOwner lifecycleOwnerHost) {
        // Each key is a user-command id, and its observer's type argument must match the payload
        // posted under that id. Because generics are erased, a mismatched payload type surfaces as
        // a ClassCastException when onChanged runs.
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(92, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                // A null payload goes to ZmExceptionDumpUtils. The return keeps the handler from
                // dereferencing null if that utility reports without throwing.
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_PRONOUNS_STATUS_CHANGED");
                    return;
                }
                // Only the instance type and user id are taken from the payload, and onNameChanged
                // rebuilds a new data object for each unit from them.
                onNameChanged(data.getConfInstType(), data.getUserId());
            }
        });
        sparseArray.put(46, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                // Unlike most observers here, this one throws directly, so a null payload always
                // fails on the thread delivering the update.
                if (data == null) {
                    throw new NullPointerException("CMD_USER_NAME_CHANGED");
                }
                onNameChanged(data.getConfInstType(), data.getUserId());
            }
        });
        sparseArray.put(98, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_NAMETAG_CHANGED");
                    return;
                }
                onNameTagChanged(data.getConfInstType(), data.getUserId());
            }
        });
        sparseArray.put(59, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    throw new NullPointerException("CMD_GROUP_LAYOUT_UPDATE");
                }
                // The payload is only null-checked and its fields are unused; every video unit
                // refreshes its spotlight state.
                onSpotlightStatusChanged();
            }
        });
        sparseArray.put(5, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(AudioStatusEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_STATUS");
                    return;
                }
                // The whole event is passed on so that onVideoStatusChanged can choose between a
                // per-user update and a full refresh based on the user count.
                onVideoStatusChanged(event);
            }
        });
        sparseArray.put(87, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_STATUS");
                    return;
                }
                onSkintoneChanged(data.getConfInstType(), data.getUserId());
            }
        });
        // This id and the next one both route to onAudioStatusChanged, so either command produces
        // the same unit updates.
        sparseArray.put(10, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(AudioStatusEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_STATUS");
                    return;
                }
                onAudioStatusChanged(event);
            }
        });
        sparseArray.put(23, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(AudioStatusEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_TYPE_CHANGED");
                    return;
                }
                onAudioStatusChanged(event);
            }
        });
        sparseArray.put(16, new Observer<AudioStatusEvent>() {
            @Override
            public void onChanged(AudioStatusEvent event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_PIC_READY");
                    return;
                }
                // The whole event is passed on so that onPictureReady can apply the same
                // user-count split as the status handlers.
                onPictureReady(event);
            }
        });
        ObserverRegistry.addUserCmdObservers(fragmentActivityHost, lifecycleOwnerHost, sparseArray);
    }

    private void registerCommandObservers(FragmentActivity fragmentActivityHost, LifecycleOwner lifecycleOwnerHost) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // For these conference commands the Boolean is only null-checked. True and false trigger
        // the same refresh, and no value is forwarded to the units.
        sparseArray.put(205, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_VIDEO_ATTENTION_WHITELIST_CHANGED");
                    return;
                }
                onVideoFocusModeWhitelistChanged();
            }
        });
        sparseArray.put(185, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                onWatermarkStatusChanged();
            }
        });
        sparseArray.put(144, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                    return;
                }
                onAvatarPermissionChanged();
            }
        });
        ObserverRegistry.addConfCmdObservers(fragmentActivityHost, lifecycleOwnerHost, sparseArray);
    }

    private void registerLiveDataObservers(FragmentActivity fragmentActivityHost, LifecycleOwner lifecycleOwnerHost) {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ZmExceptionDumpUtils.throwNullPointException("IN_SCENE_BEFORE_SWITCH_CAMERA");
                    return;
                }
                // The Boolean picks the phase: true gives each unit onBeforeSwitchCamera, and
                // false gives onAfterSwitchCamera.
                onSwitchCamera(value.booleanValue());
            }
        });
        hashMap.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                if (data == null) {
                    // A null payload throws here, so the active-video refresh only runs for a
                    // non-null value, and the payload's contents are otherwise ignored.
                    throw new NullPointerException("ACTIVE_VIDEO_CHANGED");
                }
                onActiveVideoChanged();
            }
        });
        ObserverRegistry.addObservers(fragmentActivityHost, lifecycleOwnerHost, hashMap);
    }

    private void registerUICmdObservers(FragmentActivity fragmentActivityHost, LifecycleOwner lifecycleOwnerHost) {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEventData>() {
            @Override
            public void onChanged(PtCommonEventData event) {
                if (event == null) {
                    ZmExceptionDumpUtils.throwNullPointException("PT_COMMON_EVENT");
                    return;
                }
                // Only events whose type equals 3 act, and every other type is ignored. The aspect
                // mode is read fresh from AppMiscUtils instead of being carried in the event.
                if (event.getEventType() == 3) {
                    onAspectModeChanged(AppMiscUtils.getVideoAspectMode());
                }
            }
        });
        hashMap.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SETTING_STATUS_CHANGED");
                    return;
                }
                // This path touches no unit; it only asks BacksplashUtils to update with fixed
                // arguments, whatever the Boolean's value.
                BacksplashUtils.updateBacksplash(0L, true);
            }
        });
        ObserverRegistry.addConfUICmdObservers(fragmentActivityHost, lifecycleOwnerHost, hashMap);
    }

    /**
     * A single-method callback that runOnEachUnit invokes once per qualifying unit. The handlers
     * capture their arguments in it so that every unit receives the same values.
     */
    public interface RenderUnitAction {
        void applyToUnit(IZmVideoRenderUnit videoUnit);
    }

    private void onAspectModeChanged(int aspectMode) {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                // The aspect mode is applied to each tile as read when the event arrived, so a
                // later mode change needs another event to propagate.
                videoUnit.setAspectMode(aspectMode);
            }
        });
    }

    private void onSkintoneChanged(int confInstType, long userId) {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                // Every video unit is notified, not only the one showing userId. Each receives its
                // own RaiseHandData built from the same instance type and user id.
                videoUnit.onSkintoneChanged(new RaiseHandData(confInstType, userId));
            }
        });
    }

    private void onNameChanged(int confInstType, long userId) {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onNameChanged(new RaiseHandData(confInstType, userId));
            }
        });
    }

    private void onNameTagChanged(int confInstType, long userId) {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onNameTagChanged(new RaiseHandData(confInstType, userId));
            }
        });
    }

    private void onSwitchCamera(boolean beforeSwitch) {
        // One live-data type carries both camera-switch phases, so exactly one of the two actions
        // is built per event.
        runOnEachUnit(beforeSwitch ? new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onBeforeSwitchCamera();
            }
        } : new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onAfterSwitchCamera();
            }
        });
    }

    /**
     * The split depends on event.getUsers().size(), so getUsers must not return null. For example,
     * 101 users calls the parameterless onAudioStatusChanged on each unit, while exactly 100
     * passes the event itself.
     */
    private void onAudioStatusChanged(AudioStatusEvent event) {
        // Large batches refresh every unit without passing the user list.
        if (event.getUsers().size() > 100) {
            runOnEachUnit(new RenderUnitAction() {
                @Override
                public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                    videoUnit.onAudioStatusChanged();
                }
            });
        } else {
            runOnEachUnit(new RenderUnitAction() {
                @Override
                public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                    videoUnit.onAudioStatusChanged(event);
                }
            });
        }
    }

    /**
     * This uses the same threshold as onAudioStatusChanged: above 100 users every unit refreshes
     * without the event, and otherwise each unit receives it.
     */
    private void onVideoStatusChanged(AudioStatusEvent event) {
        // Large batches refresh every unit without passing the user list.
        if (event.getUsers().size() > 100) {
            runOnEachUnit(new RenderUnitAction() {
                @Override
                public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                    videoUnit.onVideoStatusChanged();
                }
            });
        } else {
            runOnEachUnit(new RenderUnitAction() {
                @Override
                public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                    videoUnit.onVideoStatusChanged(event);
                }
            });
        }
    }

    /**
     * This uses the same threshold as the status handlers: a batch of more than 100 users calls
     * the parameterless onPictureReady, and otherwise each unit receives the event.
     */
    private void onPictureReady(AudioStatusEvent event) {
        // Large batches refresh every unit without passing the user list.
        if (event.getUsers().size() > 100) {
            runOnEachUnit(new RenderUnitAction() {
                @Override
                public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                    videoUnit.onPictureReady();
                }
            });
        } else {
            runOnEachUnit(new RenderUnitAction() {
                @Override
                public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                    videoUnit.onPictureReady(event);
                }
            });
        }
    }

    private void onWatermarkStatusChanged() {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onWatermarkStatusChanged();
            }
        });
    }

    private void onSpotlightStatusChanged() {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onSpotlightStatusChanged();
            }
        });
    }

    private void onVideoFocusModeWhitelistChanged() {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onVideoFocusModeWhitelistChanged();
            }
        });
    }

    private void onAvatarPermissionChanged() {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onAvatarPermissionChanged();
            }
        });
    }

    private void onActiveVideoChanged() {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.onActiveVideoChanged();
            }
        });
    }

    /**
     * The flag is inverted before it reaches the units, so active true becomes
     * startOrStopExtensions(false) on each video unit.
     */
    public void setExtensionsActive(boolean active) {
        runOnEachUnit(new RenderUnitAction() {
            @Override
            public void applyToUnit(IZmVideoRenderUnit videoUnit) {
                videoUnit.startOrStopExtensions(!active);
            }
        });
    }

    /**
     * This delegates to the gallery view itself, not per unit. A missing view is reported through
     * ZmExceptionDumpUtils and nothing else happens.
     */
    @Override public void updateSubscription() {
        ZmScrollableGalleryItemView userVideoGalleryView = getRenderView();
        if (userVideoGalleryView == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateSubscription");
            return;
        }
        ZMLog.d(getTag(), " updateSubscription userVideoGalleryView=" + userVideoGalleryView);
        userVideoGalleryView.updateSubscription();
    }
    /**
     * This is the common fan-out for all handlers above. It needs an attached render view, and it
     * applies the action synchronously in list order.
     */
    private void runOnEachUnit(RenderUnitAction action) {
        ZmScrollableGalleryItemView userVideoGalleryView = getRenderView();
        if (userVideoGalleryView == null) {
            ZmExceptionDumpUtils.throwNullPointException("runOnEachUnit");
            return;
        }
        ArrayList<IZmUserSubscribingRenderUnit> units = userVideoGalleryView.getUnits();
        // With no units it only logs the size, which is 0, and the action is never invoked.
        if (units.isEmpty()) {
            ZMLog.d(getTag(), "runOnEachUnit units size=%d", units.size());
        } else {
            for (final IZmUserSubscribingRenderUnit unit : units) {
                // Null entries in the unit list are skipped instead of failing the whole dispatch.
                if (unit == null) {
                    continue;
                }
                // Units that are not IZmVideoRenderUnit are silently left out, so an action never
                // sees those units.
                if (unit instanceof IZmVideoRenderUnit) {
                    action.applyToUnit((IZmVideoRenderUnit) unit);
                }
            }

        }
    }
}
