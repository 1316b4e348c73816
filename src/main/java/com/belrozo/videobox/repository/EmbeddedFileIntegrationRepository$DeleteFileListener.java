package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTAppProtos;

import k.r.c.k_2;

import l.a.j_2;

/**
 * Resumes a waiting deleteFile call once the delete result carrying its request id arrives.
 */
public final class EmbeddedFileIntegrationRepository$DeleteFileListener extends EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener {

    public final j_2<PTAppProtos.FileStorageBaseResult> continuation;
    public final String requestId;

    public EmbeddedFileIntegrationRepository$DeleteFileListener(String str, j_2<? super PTAppProtos.FileStorageBaseResult> continuation) {
        this.requestId = str;
        this.continuation = (j_2<PTAppProtos.FileStorageBaseResult>) continuation;
    }

    @Override
    public void onFileStorageDeleteFileResult(PTAppProtos.FileStorageBaseResult fileStorageBaseResult) {
        // Null results and other request ids are ignored and leave the listener registered. It
        // unregisters before resuming, so later callbacks cannot resume the continuation a second
        // time.
        if (fileStorageBaseResult != null && k_2.a(fileStorageBaseResult.getReqId(), this.requestId)) {
            EmbeddedFileIntegrationUICallback.getInstance().removeListener(this);
            this.continuation.resumeWith(fileStorageBaseResult);
        }
    }
}
