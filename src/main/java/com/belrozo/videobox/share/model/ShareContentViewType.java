package com.belrozo.videobox.share.model;

/**
 * What this client shares: nothing known yet, its camera, a camera picture, or a web page.
 */
public enum ShareContentViewType {
    UnKnown,
    Camera,
    CameraPic,
    WebView
}
