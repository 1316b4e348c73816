package com.belrozo.videobox.conference.state;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataMgr;

import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.ConfUiCmdData;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.UserEventInfo;

import java.util.List;

/**
 * Tells the meeting screens what the meeting engine did: each event (a conference command id, a
 * user command id, a UI command or any live-data key) is set, with its payload, on that live data
 * of every meeting view model alive now, on the main thread. UI commands, and user commands about
 * one user (as USER_STATUS_CHANGED), also go to the meeting activities' UI sessions.
 */
public class ConfStateDispatcher {
    private static final ConfStateDispatcher instance = new ConfStateDispatcher();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ConfStateDispatcher getInstance() {
        return instance;
    }

    public ConfStateDispatcher getUiCmdHandler() {
        return this;
    }

    public void dispatchUiCmd(final ConfUiEvent<?> event) {
        post(new LiveDataPicker() {
            @Override
            public ZmMutableLiveData pick(ZmConfLiveDataMgr mgr) {
                return mgr.getLiveData(event.getCmd().getType());
            }
        }, event.getData());
        runOnMain(() -> ConfContextMgr.getInstance().getUiCommandRegistry().dispatch(event));
    }

    public void dispatchConfCmd(final int cmd, final Object data) {
        post(new LiveDataPicker() {
            @Override
            public ZmMutableLiveData pick(ZmConfLiveDataMgr mgr) {
                return mgr.getConfCmdLiveData(cmd);
            }
        }, data);
    }

    public void dispatchUserCmd(final int cmd, final Object data) {
        post(new LiveDataPicker() {
            @Override
            public ZmMutableLiveData pick(ZmConfLiveDataMgr mgr) {
                return mgr.getUserCmdLiveData(cmd);
            }
        }, data);
        if (data instanceof RaiseHandData) {
            RaiseHandData user = (RaiseHandData) data;
            runOnMain(() -> ConfContextMgr.getInstance().getUiCommandRegistry().onUserStatusChanged(user.getConfInstType(), cmd, user.getUserId()));
        } else if (data instanceof AudioStatusEvent) {
            AudioStatusEvent user = (AudioStatusEvent) data;
            runOnMain(() -> ConfContextMgr.getInstance().getUiCommandRegistry().onUserStatusChanged(user.confInstType, cmd, user.userId));
        }
    }

    /** Users joined (event type 0) or left (1): the meeting activities' UI sessions are told (USER_EVENTS). */
    public void dispatchUserEvents(int confInstType, int eventType, List<UserEventInfo> users) {
        runOnMain(() -> ConfContextMgr.getInstance().getUiCommandRegistry().onUserEvents(confInstType, false, eventType, users));
    }

    /** Sets data on the live data under key: a ZmConfUICmdType or any other live-data key enum. */
    public void dispatch(final Enum<?> key, Object data) {
        if (key instanceof ZmConfUICmdType) {
            dispatchUiCmd(new ConfUiEvent<>(new ConfUiCmdData(1, (ZmConfUICmdType) key), data));
            return;
        }
        post(new LiveDataPicker() {
            @Override
            public ZmMutableLiveData pick(ZmConfLiveDataMgr mgr) {
                return mgr.getLiveData(key);
            }
        }, data);
    }

    private void post(final LiveDataPicker picker, final Object data) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ZmBaseConfViewModel viewModel : ConfViewModelProvider.getInstance().getConfViewModels()) {
                    picker.pick(viewModel.getConfLiveDataMgr()).setValue(data);
                }
            }
        });
    }

    private void runOnMain(Runnable set) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            set.run();
        } else {
            mainHandler.post(set);
        }
    }

    private interface LiveDataPicker {
        ZmMutableLiveData pick(ZmConfLiveDataMgr mgr);
    }
}
