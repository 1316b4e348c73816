package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;

import k.m_2;
import k.r.c.l_2;

/**
 * Detaches the supported types listener when the waiting call is cancelled, for any cause, so it
 * stops receiving results.
 */
public final class EmbeddedFileIntegrationRepository$SupportedTypesCancelHandler extends l_2 implements k.r.b.l_2 {
    public final EmbeddedFileIntegrationRepository$SupportedTypesListener listener;

    public EmbeddedFileIntegrationRepository$SupportedTypesCancelHandler(EmbeddedFileIntegrationRepository$SupportedTypesListener supportedTypesListener) {
        super(1);
        this.listener = supportedTypesListener;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return m_2.a;
    }

    public final void invoke(Throwable cause) {
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(this.listener);
    }
}
