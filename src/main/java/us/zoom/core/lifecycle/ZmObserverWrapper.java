package us.zoom.core.lifecycle;

import d.p.w;

/**
 * Keeps the caller's observer so it can be looked up in the skip and pending sets and removed
 * later.
 */
public abstract class ZmObserverWrapper<T> implements w<T> {

    public final w<? super T> wrappedObserver;

    public ZmObserverWrapper(w<? super T> wrappedObserver) {
        this.wrappedObserver = wrappedObserver;
    }

    public abstract void onChanged(T t);
}
