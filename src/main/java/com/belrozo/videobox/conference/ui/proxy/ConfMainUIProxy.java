/*
 * Attaches itself and four picture-in-picture child proxies to the activity, and releases them
 * together with itself. The children are rebuilt on every attach instead of once in the
 * constructor.
 */
package com.belrozo.videobox.conference.ui.proxy;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.proxy.pip.PipDialogUIProxy;
import com.belrozo.videobox.conference.ui.proxy.pip.SharePipUIProxy;
import com.belrozo.videobox.conference.ui.proxy.pip.StatePipUIProxy;
import com.belrozo.videobox.conference.ui.proxy.pip.StatusPipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ConfMainUIProxy extends ConfUIProxy {

    @Override
    public String getLogTag() {
        return "ZmConfMainUIProxy";
    }

    public List<ConfUIProxy> proxies = new ArrayList<>();

    /**
     * Releasing before clearing removes the previous children's observers, so a second attach does
     * not leave the old subscriptions in place.
     */
    private void initProxies() {
        for (ConfUIProxy proxy : proxies) {
            proxy.release();
        }
        proxies.clear();

        proxies.add(new StatusPipUIProxy());
        proxies.add(new PipDialogUIProxy());
        proxies.add(new StatePipUIProxy());
        proxies.add(new SharePipUIProxy());
    }

    @Override
    public void release() {
        for (ConfUIProxy proxy : proxies) {
            proxy.release();
        }
        proxies.clear();
        super.release();
    }

    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        initProxies();
        for (ConfUIProxy proxy : proxies) {
            proxy.attach(activity);
        }

        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("attach");
            return;
        }
    }
}
