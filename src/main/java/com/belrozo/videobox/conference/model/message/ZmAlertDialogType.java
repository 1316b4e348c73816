package com.belrozo.videobox.conference.model.message;

/**
 * Kinds of alert the meeting screen shows through its dialog view model; one alert of a kind is
 * on screen at a time.
 */
public enum ZmAlertDialogType {
    /** The bandwidth limit turned off sending or receiving video. */
    BANDWIDTH_LIMIT_DISABLE_VIDEO,
    /** A poll could not be fetched. */
    POLLING_RETRIEVE_DOC_FAILED,
    /** The cloud recording did not start in time. */
    CMR_TIMEOUT_MESSAGE
}
