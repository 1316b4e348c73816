/*
 * Waits for the share-info result of one request. It compares the result's base request id with
 * the id the manager returned. On a match, it removes itself from the shared callback and resumes
 * the continuation with the full result.
 */
package com.belrozo.videobox.repository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTAppProtos;

public final class EmbeddedFileIntegrationRepository$ShareInfoListener extends EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener {

    public final CancellableContinuation<PTAppProtos.FileStorageGetShareInfoResult> continuation;
    public final String requestId;

    public EmbeddedFileIntegrationRepository$ShareInfoListener(String str, CancellableContinuation<? super PTAppProtos.FileStorageGetShareInfoResult> continuation) {
        this.requestId = str;
        this.continuation = (CancellableContinuation<PTAppProtos.FileStorageGetShareInfoResult>) continuation;
    }

    @Override
    public void onGetShareInfo(PTAppProtos.FileStorageGetShareInfoResult fileStorageGetShareInfoResult) {
        // Null results and results for other request ids are ignored, and the listener stays
        // registered. The listener is removed before resuming, so the continuation is resumed from
        // this listener at most once.
        if (fileStorageGetShareInfoResult != null && Intrinsics.areEqual(fileStorageGetShareInfoResult.getBaseResult().getReqId(), this.requestId)) {
            EmbeddedFileIntegrationUICallback.getInstance().removeListener(this);
            this.continuation.resumeWith(fileStorageGetShareInfoResult);
        }
    }
}
