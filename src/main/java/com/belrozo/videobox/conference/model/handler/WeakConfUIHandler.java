package com.belrozo.videobox.conference.model.handler;

import java.lang.ref.WeakReference;

import us.zoom.proguard.ConfUiEvent;

/**
 * Takes the meeting's UI commands for a target (a dialog, a view) that it holds weakly, so a
 * registered handler does not keep a closed screen alive.
 */
public abstract class WeakConfUIHandler<T> {
    public WeakReference<T> mRef;

    public WeakConfUIHandler(T target) {
        mRef = new WeakReference<>(target);
    }

    public void setTarget(T target) {
        mRef = new WeakReference<>(target);
    }

    /** Handles the command; true when it was taken. */
    public abstract <E> boolean handleUICommand(ConfUiEvent<E> event);
}
