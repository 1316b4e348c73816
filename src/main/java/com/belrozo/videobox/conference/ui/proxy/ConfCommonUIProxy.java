package com.belrozo.videobox.conference.ui.proxy;

/**
 * The first of the meeting screen's UI proxies: it holds the activity for the events that no
 * other proxy takes; the hub attaches and releases it with the others.
 */
public class ConfCommonUIProxy extends ConfUIProxy {
    @Override
    public String getLogTag() {
        return "ZmConfCommonUIProxy";
    }
}
