/*
 * Runs when a suspended getShareInfo call is cancelled. It passes the ShareInfoListener for that
 * request to removeListener on the shared EmbeddedFileIntegrationUICallback instance.
 */
package com.belrozo.videobox.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;

public final class EmbeddedFileIntegrationRepository$ShareInfoCancelHandler extends Lambda implements Function1 {
    public final EmbeddedFileIntegrationRepository$ShareInfoListener listener;

    public EmbeddedFileIntegrationRepository$ShareInfoCancelHandler(EmbeddedFileIntegrationRepository$ShareInfoListener shareInfoListener) {
        super(1);
        this.listener = shareInfoListener;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(this.listener);
    }
}
