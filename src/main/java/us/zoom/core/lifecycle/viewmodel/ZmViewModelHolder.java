/*
 * Holds a ZmBaseViewModel under a subclass-supplied log tag. clear() drops the reference, leaving
 * viewModel null for any later reader.
 */
package us.zoom.core.lifecycle.viewmodel;

import us.zoom.androidlib.util.ZMLog;

public abstract class ZmViewModelHolder {
    public ZmBaseViewModel viewModel;

    public ZmViewModelHolder(ZmBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public abstract String getLogTag();

    public void clear() {
        ZMLog.d(getLogTag(), "onCleared");
        viewModel = null;
    }


}
