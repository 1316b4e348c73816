package com.belrozo.videobox.conference.model.handler;

import java.lang.ref.WeakReference;

import us.zoom.proguard.ConfInnerMsg;

/**
 * Takes the meeting screens' inner messages for a screen part it holds weakly (mRef); returns
 * whether it handled one (by default it does not).
 */
public abstract class WeakConfInnerHandler<H> {
    public WeakReference<H> mRef;

    public WeakConfInnerHandler(H host) {
        mRef = new WeakReference<>(host);
    }

    public void setTarget(H host) {
        mRef = new WeakReference<>(host);
    }

    public <T> boolean handleInnerMsg(ConfInnerMsg<T> msg) {
        return false;
    }
}
