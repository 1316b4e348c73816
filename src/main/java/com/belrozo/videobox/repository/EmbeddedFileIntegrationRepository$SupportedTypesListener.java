/*
 * Waits for the supported-types result of one request. Once the result's base request id equals
 * the stored id, it removes itself from the shared callback and resumes the continuation with that
 * result.
 */
package com.belrozo.videobox.repository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTAppProtos;

public final class EmbeddedFileIntegrationRepository$SupportedTypesListener extends EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener {

    public final CancellableContinuation<PTAppProtos.FileStorageSupportedTypeResult> continuation;
    public final String requestId;

    public EmbeddedFileIntegrationRepository$SupportedTypesListener(String str, CancellableContinuation<? super PTAppProtos.FileStorageSupportedTypeResult> continuation) {
        this.requestId = str;
        this.continuation = (CancellableContinuation<PTAppProtos.FileStorageSupportedTypeResult>) continuation;
    }

    @Override
    public void onFileStorageSupportedTypeResult(PTAppProtos.FileStorageSupportedTypeResult fileStorageSupportedTypeResult) {
        // Null results and results for other request ids are ignored. The listener then stays
        // registered for later results.
        if (fileStorageSupportedTypeResult != null && Intrinsics.areEqual(fileStorageSupportedTypeResult.getBaseResult().getReqId(), this.requestId)) {
            EmbeddedFileIntegrationUICallback.getInstance().removeListener(this);
            this.continuation.resumeWith(fileStorageSupportedTypeResult);
        }
    }
}
