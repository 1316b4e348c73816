/*
 * Links one deleteFile request to the coroutine waiting on it. It holds the request id returned by
 * the manager and the continuation. When a delete result arrives whose request id equals that id,
 * it removes itself from the shared callback and resumes the continuation with the result.
 */
package com.belrozo.videobox.repository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTAppProtos;

public final class EmbeddedFileIntegrationRepository$DeleteFileListener extends EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener {

    public final CancellableContinuation<PTAppProtos.FileStorageBaseResult> continuation;
    public final String requestId;

    public EmbeddedFileIntegrationRepository$DeleteFileListener(String str, CancellableContinuation<? super PTAppProtos.FileStorageBaseResult> continuation) {
        this.requestId = str;
        this.continuation = (CancellableContinuation<PTAppProtos.FileStorageBaseResult>) continuation;
    }

    @Override
    public void onFileStorageDeleteFileResult(PTAppProtos.FileStorageBaseResult fileStorageBaseResult) {
        // Null results and results for other request ids are ignored, and the listener stays
        // registered. Intrinsics.areEqual is null-safe, so two null ids count as a match.
        if (fileStorageBaseResult != null && Intrinsics.areEqual(fileStorageBaseResult.getReqId(), this.requestId)) {
            EmbeddedFileIntegrationUICallback.getInstance().removeListener(this);
            // Resumes as a success with the result object itself, whatever its return code.
            this.continuation.resumeWith(fileStorageBaseResult);
        }
    }
}
