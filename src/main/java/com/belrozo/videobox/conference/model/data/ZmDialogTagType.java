package com.belrozo.videobox.conference.model.data;

/**
 * Tags under which the meeting screen shows and hides its waiting dialogs.
 */
public enum ZmDialogTagType {
    /** Waiting for the meeting's app list. */
    APPS_SIGNALING_TAG
}
