/*
 * Observer that wraps another. Subclasses gate delivery, and wrappedObserver maps the registered
 * wrapper back to its original.
 */
package us.zoom.core.lifecycle;

import androidx.lifecycle.Observer;

public abstract class ZmObserverWrapper<T> implements Observer<T> {

    public final Observer<? super T> wrappedObserver;

    public ZmObserverWrapper(Observer<? super T> wrappedObserver) {
        this.wrappedObserver = wrappedObserver;
    }

    public abstract void onChanged(T t);
}
