package com.belrozo.videobox.conference.model.pip;

/**
 * The views a screen lets others show or hide: the scene switch.
 */
public enum ZmViewPipProxyType {
    panelSwitchScene,
}
