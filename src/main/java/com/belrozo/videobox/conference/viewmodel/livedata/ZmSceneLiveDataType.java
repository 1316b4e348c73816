package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the live data about the meeting screen's scene (gallery, speaker, share).
 */
public enum ZmSceneLiveDataType {
    ON_SCENE_CHANGED,
    ON_SCENE_CHANGING,
    SCENE_UIPOS_INFO_CHANGED
}
