package com.belrozo.videobox.conference.model.pip;

/**
 * The screens whose views can be shown or hidden from elsewhere: the meeting screen.
 */
public enum ZmViewPipProxyOwnerType {
    CONF_MAIN_UI,
}
