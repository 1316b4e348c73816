/*
 * Waits for the root-node-info result of one request and hands it to the suspended caller. Each
 * callback is logged first, whether or not it belongs to this request. When the result's base
 * request id equals the stored id, the listener removes itself from the shared callback and
 * resumes the continuation with the whole result.
 */
package com.belrozo.videobox.repository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.util.ZMLog;

public final class EmbeddedFileIntegrationRepository$RootNodeInfoListener extends EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener {

    public final CancellableContinuation<PTAppProtos.FileStorageGetRootNodeInfoResult> continuation;
    public final String requestId;

    public EmbeddedFileIntegrationRepository$RootNodeInfoListener(String str, CancellableContinuation<? super PTAppProtos.FileStorageGetRootNodeInfoResult> continuation) {
        this.requestId = str;
        this.continuation = (CancellableContinuation<PTAppProtos.FileStorageGetRootNodeInfoResult>) continuation;
    }

    @Override
    public void onGetRootNodeInfo(PTAppProtos.FileStorageGetRootNodeInfoResult fileStorageGetRootNodeInfoResult) {
        // Builds "onGetRootNodeInfo <requestId> <reqId> <retCode> <errorMessage>". StringBuilder
        // appends "null" for any missing part. For example, stored id r1 and a null result log
        // "onGetRootNodeInfo r1 null null null".
        StringBuilder sb2 = new StringBuilder();
        sb2.append("onGetRootNodeInfo ");
        sb2.append((Object) this.requestId);
        sb2.append(' ');
        // One temporary is reused by the three null-safe reads below. Each read fetches
        // getBaseResult() again rather than relying on an earlier read.
        PTAppProtos.FileStorageBaseResult fileStorageBaseResult = null;
        String errorMessage = null;
        sb2.append((Object) (fileStorageGetRootNodeInfoResult == null || (fileStorageBaseResult = fileStorageGetRootNodeInfoResult.getBaseResult()) == null ? null : fileStorageBaseResult.getReqId()));
        sb2.append(' ');
        // The return code is boxed so the null case can be appended as "null" instead of needing a
        // primitive.
        sb2.append(fileStorageGetRootNodeInfoResult == null || (fileStorageBaseResult = fileStorageGetRootNodeInfoResult.getBaseResult()) == null ? null : Long.valueOf(fileStorageBaseResult.getRetCode()));
        sb2.append(' ');
        if (!(fileStorageGetRootNodeInfoResult == null || (fileStorageBaseResult = fileStorageGetRootNodeInfoResult.getBaseResult()) == null)) {
            errorMessage = fileStorageBaseResult.getErrorMessage();
        }
        sb2.append((Object) errorMessage);
        ZMLog.d("onGetRootNodeInfo", sb2.toString());
        // Only this comparison decides whether to resume. A mismatch returns after logging and
        // leaves the listener registered.
        if (fileStorageGetRootNodeInfoResult != null && Intrinsics.areEqual(fileStorageGetRootNodeInfoResult.getBaseResult().getReqId(), this.requestId)) {
            ZMLog.d("onGetRootNodeInfo", "onGetRootNodeInfo success");
            EmbeddedFileIntegrationUICallback.getInstance().removeListener(this);
            this.continuation.resumeWith(fileStorageGetRootNodeInfoResult);
        }
    }
}
