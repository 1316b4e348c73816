package com.belrozo.videobox.conference.model.data;

/**
 * What the meeting screen shows: the meeting itself, the waiting room (silent mode), or the
 * screen of a call still connecting.
 */
public enum ZmConfViewMode {
    CONF_VIEW,
    SILENT_VIEW,
    CALL_CONNECTING_VIEW
}
