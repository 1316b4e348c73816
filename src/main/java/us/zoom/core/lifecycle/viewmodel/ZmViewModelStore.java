/*
 * Keyed map of view models, with the log tag supplied by subclasses. Each addition and removal is
 * logged and checked against the main thread before the plain HashMap is changed.
 */
package us.zoom.core.lifecycle.viewmodel;

import java.util.HashMap;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * 缓存{@link ZmBaseViewModel}
 */
public abstract class ZmViewModelStore {

    public HashMap<String, ZmBaseViewModel> viewModels = new HashMap();

    public void removeViewModel(String key) {
        ZMLog.d(getLogTag(), "removeViewModel key=%s", key);
        if(!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("removeViewModel");
        }
        // Removing a key that is absent leaves the map unchanged.
        viewModels.remove(key);
    }

    public void addViewModel(String key,ZmBaseViewModel viewModel) {
        // viewModel must be non-null, since its tag is logged. Putting an existing key replaces
        // the earlier model.
        ZMLog.d(getLogTag(), "addViewModel key=%s viewModel=%s", key,viewModel.getTag());
        if(!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("addViewModel");
        }
        viewModels.put(key,viewModel);
    }

    public abstract String getLogTag();

}
