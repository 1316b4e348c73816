package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.IMCallbackUI;

import k.m_2;
import k.r.c.l_2;

import us.zoom.androidlib.util.ZMLog;

/** Cancellation handler that unregisters the search listener. */
public final class MMFileSearchRepository$webSearchFile$2$1 extends l_2 implements k.r.b.l_2 {
    public final MMFileSearchRepository.FileSearchListener $listener;

    public MMFileSearchRepository$webSearchFile$2$1(MMFileSearchRepository.FileSearchListener fileSearchListener) {
        super(1);
        this.$listener = fileSearchListener;
    }

    @Override
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return m_2.a;
    }

    /**
     * Runs on cancellation, so a listener whose response never arrives is unregistered.
     */
    public final void invoke(Throwable cause) {
        ZMLog.e(MMFileSearchRepository.TAG, "web search removing listener");
        IMCallbackUI.getInstance().removeListener(this.$listener);
    }
}
