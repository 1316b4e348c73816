package com.belrozo.videobox.conference.context;

/**
 * Which meeting activity a group of UI sessions serves: the meeting screen, the participant list
 * a plain screen hosting one fragment within the meeting and the video effects screen.
 */
public enum ZmContextGroupSessionType {
    CONF_NORMAL,
    CONF_PLIST,
    CONF_SIMPLE,
    CONF_VIDEO_EFFECTS,
}
