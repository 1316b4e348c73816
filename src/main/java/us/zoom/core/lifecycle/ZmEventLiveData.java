/*
 * A ZmMutableLiveData in which each set value is consumed by one observer only. Its deferred
 * observation delivers only while dispatchPending is raised, and the first wrapper to claim the
 * flag clears it, so every later observer skips that value until the next setValue. The
 * constructors pass straight to the parent, which owns the pause state, the pending flag and the
 * deferred mode read here.
 */
package us.zoom.core.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ZmEventLiveData<T> extends ZmMutableLiveData<T> {

    /**
     * @param keepWithSticky      初始是否暂停派发
     * @param deferredDispatching 是否支持延迟派发
     * @param initialValue        初始化默认值
     */
    public ZmEventLiveData(T initialValue, boolean deferredDispatching, boolean keepWithSticky) {
        super(initialValue, deferredDispatching, keepWithSticky);
    }

    public ZmEventLiveData() {
    }

    public ZmEventLiveData(boolean deferredDispatching, boolean keepWithSticky) {
        super(deferredDispatching, keepWithSticky);
    }

    /**
     * 延迟模式下暂停时不派发；每个值只会被一个观察者消费一次
     */
    @Override
    public ZmObserverWrapper<T> observeDeferred(LifecycleOwner owner, final Observer<? super T> observer) {
        final ZmObserverWrapper<T> observerWrapper = new ZmObserverWrapper<T>(observer) {
            @Override
            public void onChanged(T t) {
                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observe onChanged");
                }
                // While paused in deferred mode the flag stays raised. Because hasPendingObservers
                // below reports that flag, setPaused(false) re-sends the current value. Otherwise
                // compareAndSet lets exactly one observer win: after setValue raises it, the first
                // onChanged flips it to false and delivers, and the rest find false and skip.
                if (!deferredMode || !paused) {
                    if (dispatchPending.compareAndSet(true, false)) {
                        try {
                            wrappedObserver.onChanged(t);
                        } catch (RuntimeException e) {
                           ZmExceptionDumpUtils.throwRuntimeException(e);
                        }
                    }
                }
            }
        };
        super.observe(owner, observerWrapper);
        return observerWrapper;
    }

    @Override
    public boolean hasPendingObservers() {
        // Pending here means a set value that no observer has consumed yet, rather than a
        // non-empty set of parked observers.
        return dispatchPending.get();
    }
}
