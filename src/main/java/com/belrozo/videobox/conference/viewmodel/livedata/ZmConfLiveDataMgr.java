package com.belrozo.videobox.conference.viewmodel.livedata;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.core.lifecycle.ZmMutableLiveData;

/**
 * The live data of one meeting screen, keyed by the live-data key enums (ZmConfLiveDataType,
 * ZmConfUICmdType, ZmConfDialogLiveDataType, LeaveLiveDataType, ZmShareLiveDataType,
 * ZmSceneLiveDataType, BOLiveDataType) and by the engine's conference and user command ids. A
 * get makes the live data on first use; a peek does not.
 */
public class ZmConfLiveDataMgr {
    private static final String CONF_CMD = "confCmd:";
    private static final String USER_CMD = "userCmd:";

    private final HashMap<Object, ZmMutableLiveData> liveDatas = new HashMap<>();

    public <T> ZmMutableLiveData<T> getLiveData(Enum<?> type) {
        return get(type);
    }

    public <T> ZmMutableLiveData<T> getConfLiveData(ZmConfLiveDataType type) {
        return get(type);
    }

    public <T> ZmMutableLiveData<T> getUICmdLiveData(ZmConfUICmdType type) {
        return get(type);
    }

    public <T> ZmMutableLiveData<T> getLeaveLiveData(LeaveLiveDataType type) {
        return get(type);
    }

    public <T> ZmMutableLiveData<T> getConfCmdLiveData(int cmd) {
        return get(CONF_CMD + cmd);
    }

    public <T> ZmMutableLiveData<T> getUserCmdLiveData(int cmd) {
        return get(USER_CMD + cmd);
    }

    @Nullable
    public <T> ZmMutableLiveData<T> peekLiveData(Enum<?> type) {
        return liveDatas.get(type);
    }

    public void removeLiveData(Enum<?> type) {
        LiveDataBinder.releaseTracked(liveDatas.remove(type));
    }

    /** Drops every live data, with the forever observers tracked on them. */
    public void clear() {
        for (ZmMutableLiveData liveData : liveDatas.values()) {
            LiveDataBinder.releaseTracked(liveData);
        }
        liveDatas.clear();
    }

    private <T> ZmMutableLiveData<T> get(Object key) {
        ZmMutableLiveData liveData = liveDatas.get(key);
        if (liveData == null) {
            liveData = new ZmMutableLiveData();
            liveDatas.put(key, liveData);
        }
        return liveData;
    }
}
