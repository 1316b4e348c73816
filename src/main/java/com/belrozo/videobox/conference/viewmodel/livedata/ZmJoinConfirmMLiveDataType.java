package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Live-data keys of joining a meeting: the camera may start the join preview.
 */
public enum ZmJoinConfirmMLiveDataType {
    START_PREVIEW
}
