package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the breakout-room live data.
 */
public enum BOLiveDataType {
    BO_ROOM_TITLE_UPDATE,
    BO_STOP_REQUEST,
    PENDING_BOSTART_REQUEST
}
