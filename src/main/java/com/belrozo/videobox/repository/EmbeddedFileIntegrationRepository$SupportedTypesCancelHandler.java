/*
 * Runs when a suspended getFileStorageSupportedTypes call is cancelled. It passes the
 * SupportedTypesListener for that request to removeListener on the shared
 * EmbeddedFileIntegrationUICallback instance.
 */
package com.belrozo.videobox.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;

public final class EmbeddedFileIntegrationRepository$SupportedTypesCancelHandler extends Lambda implements Function1 {
    public final EmbeddedFileIntegrationRepository$SupportedTypesListener listener;

    public EmbeddedFileIntegrationRepository$SupportedTypesCancelHandler(EmbeddedFileIntegrationRepository$SupportedTypesListener supportedTypesListener) {
        super(1);
        this.listener = supportedTypesListener;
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
