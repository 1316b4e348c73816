/*
 * Runs when a suspended deleteFile call is cancelled. It logs an error, then passes the
 * DeleteFileListener made for that request to removeListener on the shared
 * EmbeddedFileIntegrationUICallback instance.
 */
package com.belrozo.videobox.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;

import us.zoom.androidlib.util.ZMLog;

public final class EmbeddedFileIntegrationRepository$DeleteFileCancelHandler extends Lambda implements Function1 {
    public final EmbeddedFileIntegrationRepository$DeleteFileListener listener;

    public EmbeddedFileIntegrationRepository$DeleteFileCancelHandler(EmbeddedFileIntegrationRepository$DeleteFileListener deleteFileListener) {
        // Arity 1 matches the single Throwable argument that the coroutine library passes to a
        // cancellation handler.
        super(1);
        this.listener = deleteFileListener;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        ZMLog.e("EmbeddedFileIntegrationRepository", "deleteFile EXCEPTION invokeOnCancellation");
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(this.listener);
    }
}
