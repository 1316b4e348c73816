/*
 * Extends MutableLiveData with per-observer gating and an optional pause. setValue raises the
 * shared dispatchPending flag when someone could receive the value, and it empties
 * inactiveObservers. The wrappers built by observeDeferred and observeForeverWrapped use that flag
 * to decide whether a newly registered observer sees a value set before it registered. In deferred
 * mode a paused instance parks observers in pendingObservers, and setPaused(false) re-sends the
 * current value to them. Passing the returned wrapper to removeObserver or observeForeverDeferred
 * drops its entries from these sets.
 */
package us.zoom.core.lifecycle;

import android.os.SystemClock;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ZmMutableLiveData<T> extends MutableLiveData<T> {
    public static final String LOG_TAG = "ZmMutableLiveData";

    /**
     * Original observers registered through a wrapped observe call since the last setValue. While
     * an observer is listed, its wrapper delivers only if it can claim dispatchPending, so a value
     * already present at registration is skipped.
     */
    public HashSet<Observer<? super T>> inactiveObservers = new HashSet<>();

    /**
     * Original observers whose delivery was held back while paused in deferred mode. A non-empty
     * set makes setPaused(false) re-send the current value.
     */
    public HashSet<Observer<? super T>> pendingObservers = new HashSet<>();

    /**
     * Raised by setValue and cleared by whichever wrapper delivers. It is shared by all wrappers
     * of this instance.
     */
    public final AtomicBoolean dispatchPending = new AtomicBoolean(false);

    /**
     * Elapsed-realtime milliseconds of the most recent setValue, or -1 before any.
     */
    public long lastSetTime = -1;

    public boolean paused = false;

    public long getLastSetTime() {
        return lastSetTime;
    }

    /**
     * 没有观察者时设置的值，是否仍派发给随后注册的观察者
     */
    public boolean needsDispatch = false;

    public void setNeedsDispatch(boolean needsDispatch) {
        this.needsDispatch = needsDispatch;
    }

    /**
     * Fixed at construction. Only when it is true does pausing park observers and make
     * hasActiveObservers report false.
     */
    public final boolean deferredMode;

    public ZmMutableLiveData() {
        this.deferredMode = false;
    }

    /**
     * @param keepWithSticky      初始是否暂停派发
     * @param deferredDispatching 是否支持延迟派发
     * @param initialValue        初始化默认值
     */
    public ZmMutableLiveData(T initialValue, boolean deferredDispatching, boolean keepWithSticky) {
        super(initialValue);
        this.deferredMode = deferredDispatching;
        this.paused = keepWithSticky;
    }

    public ZmMutableLiveData(boolean deferredDispatching, boolean keepWithSticky) {
        this.deferredMode = deferredDispatching;
        this.paused = keepWithSticky;
    }

    @Override
    public void setValue(T value) {
        ZMLog.d(LOG_TAG, "setValue mUnActivateObservers size=%d hasActiveObservers=%b",
                inactiveObservers.size(), hasActiveObservers());

        // With no observers and needsDispatch off, the flag is left as it was. Example: after
        // setValue with zero observers the flag stays false, so an observer added later through
        // observeDeferred skips the value LiveData replays to it.
        if (hasObservers() || needsDispatch) {
            dispatchPending.set(true);
        }
        // Once the set is empty, every wrapped observer registered before this call receives this
        // value without having to claim dispatchPending.
        inactiveObservers.clear();
        lastSetTime = SystemClock.elapsedRealtime();
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        if(!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwRuntimeException(new IllegalThreadStateException("value="+value));
        }
        ZMLog.d(LOG_TAG, "postValue mUnActivateObservers size=%d hasActiveObservers=%b",
                inactiveObservers.size(), hasActiveObservers());
        // LiveData later applies a posted value through setValue, so the override above still
        // updates the flag and timestamp.
        super.postValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // The wrapped variants also pass through here, so any registration cancels needsDispatch,
        // and the flag affects only a setValue made while no observer exists.
        needsDispatch = false;
        super.observe(owner, observer);
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        needsDispatch = false;
        super.observeForever(observer);
    }

    /** Observes forever and returns the registration (a wrapper of observer), for removing it later. */
    public ZmObserverWrapper<T> addObserver(Observer<? super T> observer) {
        // Not added to inactiveObservers, so unlike observeForeverWrapped this wrapper also
        // receives the value LiveData replays on registration.
        ZmObserverWrapper<T> wrapper = new ZmObserverWrapper<T>(observer) {
            @Override
            public void onChanged(T t) {
                wrappedObserver.onChanged(t);
            }
        };
        observeForever(wrapper);
        return wrapper;
    }

    @Override
    public void removeObservers(LifecycleOwner owner) {
        ConfUtil.throwRuntimeException("can not call removeObservers");
        super.removeObservers(owner);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        // pendingObservers holds original observers, so the wrapper's wrappedObserver is the entry
        // to drop. A plain observer is only removed from LiveData.
        if (observer instanceof ZmObserverWrapper) {
            pendingObservers.remove(((ZmObserverWrapper<?>) observer).wrappedObserver);
        }
        super.removeObserver(observer);
    }

    public ZmObserverWrapper<T> observeDeferred(LifecycleOwner owner, final Observer<? super T> observer) {
        // Added before registering, so the value LiveData replays during observe is caught by the
        // skip check below.
        inactiveObservers.add(observer);
        final ZmObserverWrapper<T> observerWrapper = new ZmObserverWrapper<T>(observer) {
            @Override
            public void onChanged(T t) {
                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observe onChanged");
                }
                // 新注册的观察者跳过注册前已有的值，除非有待派发的值
                if (inactiveObservers.contains(wrappedObserver) && !dispatchPending.compareAndSet(true, false)) {
                    return;
                }
                // If paused, the observer is parked so that resuming re-sends the current value.
                // Once unpaused it is unparked and delivered to.
                if (deferredMode) {
                    if (paused) {
                        getPendingObservers(ZmMutableLiveData.this).add(wrappedObserver);
                        return;
                    } else {
                        getPendingObservers(ZmMutableLiveData.this).remove(wrappedObserver);
                    }
                }
                try {
                    // Cleared before delivery, so a newly registered observer that consumed the
                    // value leaves nothing for the next new registrant to claim.
                    dispatchPending.set(false);
                    wrappedObserver.onChanged(t);
                } catch (RuntimeException e) {
                    ZmExceptionDumpUtils.throwRuntimeException(e);
                }

            }
        };
        observe(owner, observerWrapper);
        return observerWrapper;
    }


    public static HashSet getPendingObservers(ZmMutableLiveData liveData) {
        return liveData.pendingObservers;
    }

    public ZmObserverWrapper<T> observeForeverWrapped(final Observer<? super T> observer) {
        inactiveObservers.add(observer);
        final ZmObserverWrapper<T> observerWrapper = new ZmObserverWrapper<T>(observer) {
            @Override
            public void onChanged(T t) {
                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observeForever onChanged");
                }
                // Same skip rule as observeDeferred, but with no pause handling, so pausing never
                // holds these observers back.
                if (inactiveObservers.contains(wrappedObserver) && !dispatchPending.compareAndSet(true, false)) {
                    return;
                }
                try {
                    dispatchPending.set(false);
                    wrappedObserver.onChanged(t);
                } catch (RuntimeException e) {
                    ZmExceptionDumpUtils.throwRuntimeException(e);
                }

            }
        };
        observeForever(observerWrapper);
        return observerWrapper;
    }

    /**
     * Unregisters a wrapper returned by the methods above and drops its original observer from the
     * tracking sets. pendingObservers is touched only in deferred mode, the only mode that fills
     * it.
     */
    public void observeForeverDeferred(ZmObserverWrapper<? super T> observer) {
        inactiveObservers.remove(observer.wrappedObserver);
        if (deferredMode) {
            pendingObservers.remove(observer.wrappedObserver);
        }
        super.removeObserver(observer);
    }

    /**
     * 是否暂停派发，恢复派发时会触发最后一次值的派发
     */
    public void setPaused(boolean pause) {
        // Outside deferred mode, a call that would change the flag returns at once, so paused
        // keeps its constructed value. In deferred mode every call stores the new value.
        if (!deferredMode &&  paused!=pause) {
            return;
        }
        paused = pause;
        // Resuming calls setValue with the current value only if an observer was parked. Example:
        // while paused, a setValue arrives and two wrappers park; setPaused(false) raises
        // dispatchPending, and both deliver and unpark.
        if (paused == false && hasObservers() && hasPendingObservers()) {
            this.setValue(getValue());
        }
    }

    public boolean hasPendingObservers() {
        return !pendingObservers.isEmpty();
    }

    public boolean isDeferredMode() {
        return deferredMode;
    }

    @Override
    public boolean hasActiveObservers() {
        // In deferred mode, reports no active observers while paused, whatever the lifecycle
        // state.
        if (deferredMode) {
            return !paused && super.hasActiveObservers();
        }
        return super.hasActiveObservers();
    }
}
