package com.belrozo.videobox.conference.model.data;

/**
 * What the meeting screen shows: the meeting, the connecting view, or the silent (waiting room) view.
 */
public enum ZmConfViewMode {
    CALL_CONNECTING_VIEW,
    CONF_VIEW,
    SILENT_VIEW
}
