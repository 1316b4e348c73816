package com.belrozo.videobox.conference.state;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataMgr;

import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.proguard.ConfInnerMsgRegistry;
import us.zoom.proguard.ConfUiEvent;

/**
 * Tells the meeting screens what the meeting engine did: each event (a conference command id, a
 * user command id, a UI command or any live-data key) is set, with its payload, on that live data
 * of every meeting view model alive now, on the main thread; a UI command also goes to the handlers
 * registered for it in ConfInnerMsgRegistry (dialogs over the meeting screen).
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

    /** A UI command goes to the live data under its type and to the handlers registered for it. */
    public void dispatchUiCmd(final ConfUiEvent<?> event) {
        dispatch(event.getCommand().getType(), event.getData());
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ConfInnerMsgRegistry.dispatch(event);
            }
        });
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
    }

    /** Sets data on the live data under key: a ZmConfUICmdType or any other live-data key enum. */
    public void dispatch(final Enum<?> key, Object data) {
        post(new LiveDataPicker() {
            @Override
            public ZmMutableLiveData pick(ZmConfLiveDataMgr mgr) {
                return mgr.getLiveData(key);
            }
        }, data);
    }

    private void post(final LiveDataPicker picker, final Object data) {
        Runnable set = new Runnable() {
            @Override
            public void run() {
                for (ZmBaseConfViewModel viewModel : ConfViewModelProvider.getInstance().getConfViewModels()) {
                    picker.pick(viewModel.getConfLiveDataMgr()).setValue(data);
                }
            }
        };
        runOnMain(set);
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    private interface LiveDataPicker {
        ZmMutableLiveData pick(ZmConfLiveDataMgr mgr);
    }
}
