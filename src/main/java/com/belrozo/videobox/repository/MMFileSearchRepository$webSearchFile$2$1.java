/*
 * Wraps the removal of a FileSearchListener from IMCallbackUI as a one-argument Kotlin function,
 * so a cancelled web file search stops waiting for its response.
 */
package com.belrozo.videobox.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.belrozo.videobox.ptapp.IMCallbackUI;

import us.zoom.androidlib.util.ZMLog;

/** Cancellation handler that unregisters the search listener. */
public final class MMFileSearchRepository$webSearchFile$2$1 extends Lambda implements Function1 {
    public final MMFileSearchRepository.FileSearchListener $listener;

    public MMFileSearchRepository$webSearchFile$2$1(MMFileSearchRepository.FileSearchListener fileSearchListener) {
        super(1);
        this.$listener = fileSearchListener;
    }

    @Override
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    /**
     * The cause is ignored: the listener is removed whatever the reason for cancellation.
     */
    public final void invoke(Throwable cause) {
        ZMLog.e(MMFileSearchRepository.TAG, "web search removing listener");
        IMCallbackUI.getInstance().removeListener(this.$listener);
    }
}
