package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTAppProtos;

import k.r.c.k_2;

import l.a.j_2;

/**
 * Resumes a waiting getShareInfo call once the share info result carrying its request id arrives.
 */
public final class EmbeddedFileIntegrationRepository$ShareInfoListener extends EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener {

    public final j_2<PTAppProtos.FileStorageGetShareInfoResult> continuation;
    public final String requestId;

    public EmbeddedFileIntegrationRepository$ShareInfoListener(String str, j_2<? super PTAppProtos.FileStorageGetShareInfoResult> continuation) {
        this.requestId = str;
        this.continuation = (j_2<PTAppProtos.FileStorageGetShareInfoResult>) continuation;
    }

    @Override
    public void onGetShareInfo(PTAppProtos.FileStorageGetShareInfoResult fileStorageGetShareInfoResult) {
        // Null results and other request ids are ignored. It unregisters before resuming, so one
        // request resumes its caller only once.
        if (fileStorageGetShareInfoResult != null && k_2.a(fileStorageGetShareInfoResult.getBaseResult().getReqId(), this.requestId)) {
            EmbeddedFileIntegrationUICallback.getInstance().removeListener(this);
            this.continuation.resumeWith(fileStorageGetShareInfoResult);
        }
    }
}
