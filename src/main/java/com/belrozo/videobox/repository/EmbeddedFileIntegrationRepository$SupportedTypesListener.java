package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTAppProtos;

import k.r.c.k_2;

import l.a.j_2;

/**
 * Resumes a waiting getFileStorageSupportedTypes call. The request id is read from the result's
 * base result.
 */
public final class EmbeddedFileIntegrationRepository$SupportedTypesListener extends EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener {

    public final j_2<PTAppProtos.FileStorageSupportedTypeResult> continuation;
    public final String requestId;

    public EmbeddedFileIntegrationRepository$SupportedTypesListener(String str, j_2<? super PTAppProtos.FileStorageSupportedTypeResult> continuation) {
        this.requestId = str;
        this.continuation = (j_2<PTAppProtos.FileStorageSupportedTypeResult>) continuation;
    }

    @Override
    public void onFileStorageSupportedTypeResult(PTAppProtos.FileStorageSupportedTypeResult fileStorageSupportedTypeResult) {
        // Null or unmatched results leave the listener registered. Removal comes before resuming,
        // so this listener resumes its continuation at most once.
        if (fileStorageSupportedTypeResult != null && k_2.a(fileStorageSupportedTypeResult.getBaseResult().getReqId(), this.requestId)) {
            EmbeddedFileIntegrationUICallback.getInstance().removeListener(this);
            this.continuation.resumeWith(fileStorageSupportedTypeResult);
        }
    }
}
