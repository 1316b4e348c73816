package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;

import k.m_2;
import k.r.c.l_2;

import us.zoom.androidlib.util.ZMLog;

/**
 * Runs when a waiting deleteFile call is cancelled and detaches its listener. Unlike the other
 * cancel handlers, it also logs an error.
 */
public final class EmbeddedFileIntegrationRepository$DeleteFileCancelHandler extends l_2 implements k.r.b.l_2 {
    public final EmbeddedFileIntegrationRepository$DeleteFileListener listener;

    public EmbeddedFileIntegrationRepository$DeleteFileCancelHandler(EmbeddedFileIntegrationRepository$DeleteFileListener deleteFileListener) {
        super(1);
        this.listener = deleteFileListener;
    }

    @Override
    public Object invoke(Object obj) {
        // This generic entry point casts its argument to Throwable and forwards it to the typed
        // invoke.
        invoke((Throwable) obj);
        return m_2.a;
    }

    /**
     * The cause is not inspected; the listener is removed whatever the reason.
     */
    public final void invoke(Throwable cause) {
        ZMLog.e("EmbeddedFileIntegrationRepository", "deleteFile EXCEPTION invokeOnCancellation");
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(this.listener);
    }
}
