/*
 * Turns the file-storage manager's callback-based requests into suspending calls. Each async
 * method follows the same steps. It validates its input, fetches the manager from PTApp and sends
 * the request, which returns a request id. It then registers a listener on the shared
 * EmbeddedFileIntegrationUICallback that resumes the continuation when the matching result
 * arrives. A cancellation handler removes that listener if the coroutine is cancelled first. The
 * remaining methods are synchronous lookups that return 0 or null when the manager is unavailable.
 */
package com.belrozo.videobox.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;

public final class EmbeddedFileIntegrationRepository {

    public static final String TAG = "EmbeddedFileIntegrationRepository";
    public static final Companion Companion = new Companion(null);

    public EmbeddedFileIntegrationRepository() {
    }

    /**
     * Compiled form of a suspend function. It returns the share-info result directly, or
     * COROUTINE_SUSPENDED until the listener resumes the frame.
     */
    public final Object getShareInfo(String sourceImChannelId, String nodeId, String targetImChannelId, Continuation<? super PTAppProtos.FileStorageGetShareInfoResult> frame) {
        // Wraps the intercepted caller continuation in cancellable resume mode, as
        // suspendCancellableCoroutine does.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(frame), 1);
        // Must run before getResult so that cancelling the caller's job reaches this continuation
        // and its cancellation handler.
        continuation.initCancellability();
        boolean isEmpty = false;
        // The source channel id fails only when empty, but nodeId and targetImChannelId also fail
        // when blank. For example, a source id of "  " passes this check while a nodeId of "  "
        // fails.
        if (sourceImChannelId.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty || StringsKt.isBlank(nodeId) || StringsKt.isBlank(targetImChannelId)) {
            // The continuation is already failed here, so getResult below throws this exception to
            // the caller instead of suspending.
            continuation.resumeWith(ResultKt.createFailure(new Exception("invalid getShareInfo input")));
        } else {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null) {
                continuation.resumeWith(ResultKt.createFailure(new Exception("mgr null")));
            } else {
                PTAppProtos.FileStorageGetShareInfoParam param = PTAppProtos.FileStorageGetShareInfoParam.newBuilder().setSourceImChannelId(sourceImChannelId).setNodeId(nodeId).setTargetImChannelId(targetImChannelId).build();
                Intrinsics.checkNotNullExpressionValue(param, "param");
                String shareInfo = embeddedFileIntegrationMgr.getShareInfo(param);
                // A null or blank request id from the manager is treated as a failed send, and no
                // listener is registered.
                if (shareInfo == null || StringsKt.isBlank(shareInfo)) {
                    continuation.resumeWith(ResultKt.createFailure(new Exception("request failed")));
                } else {
                    // the returned request id is matched against the result delivered through the UI callback
                    EmbeddedFileIntegrationRepository$ShareInfoListener listener = new EmbeddedFileIntegrationRepository$ShareInfoListener(shareInfo, continuation);
                    EmbeddedFileIntegrationUICallback.getInstance().addListener(listener);
                    // The handler is attached after addListener, so a cancellation always finds a
                    // registered listener to remove.
                    continuation.invokeOnCancellation(new EmbeddedFileIntegrationRepository$ShareInfoCancelHandler(listener));
                }
            }
        }
        // Returns COROUTINE_SUSPENDED while the listener waits. If the continuation was already
        // failed above, it throws instead.
        Object result = continuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    /**
     * Same flow as getShareInfo for deleting a node in a channel. It resumes with the base result
     * whose request id matches the one deleteFile returned.
     */
    public final Object deleteFile(String imChannelId, String nodeId, Continuation<? super PTAppProtos.FileStorageBaseResult> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(frame), 1);
        continuation.initCancellability();
        boolean isEmpty = false;
        // Only emptiness is checked for imChannelId, while nodeId is also rejected when blank.
        if (imChannelId.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty || StringsKt.isBlank(nodeId)) {
            continuation.resumeWith(ResultKt.createFailure(new Exception("invalid deleteFile input")));
        } else {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null) {
                continuation.resumeWith(ResultKt.createFailure(new Exception("mgr null")));
            } else {
                PTAppProtos.FileStorageDeleteFileParam param = PTAppProtos.FileStorageDeleteFileParam.newBuilder().setImChannelId(imChannelId).setNodeId(nodeId).build();
                Intrinsics.checkNotNullExpressionValue(param, "param");
                String deleteFile = embeddedFileIntegrationMgr.deleteFile(param);
                // No listener is registered on this path, so nothing is left on the shared
                // callback after the failure.
                if (deleteFile == null || StringsKt.isBlank(deleteFile)) {
                    continuation.resumeWith(ResultKt.createFailure(new Exception("deleteFile request failed")));
                } else {
                    EmbeddedFileIntegrationRepository$DeleteFileListener listener = new EmbeddedFileIntegrationRepository$DeleteFileListener(deleteFile, continuation);
                    EmbeddedFileIntegrationUICallback.getInstance().addListener(listener);
                    continuation.invokeOnCancellation(new EmbeddedFileIntegrationRepository$DeleteFileCancelHandler(listener));
                }
            }
        }
        Object result = continuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    /**
     * Asks the network for a session's root node info and suspends until the matching result
     * arrives through the callback.
     */
    public final Object getRootNodeInfoFromNetwork(String sessionId, Continuation<? super PTAppProtos.FileStorageGetRootNodeInfoResult> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(frame), 1);
        continuation.initCancellability();
        // The flag starts true and is cleared for a non-empty id. A blank id such as " " still
        // reaches the manager.
        boolean isEmpty = true;
        if (sessionId.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            continuation.resumeWith(ResultKt.createFailure(new Exception("invalid/empty sessionId")));
        } else {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null) {
                continuation.resumeWith(ResultKt.createFailure(new Exception("mgr null")));
            } else {
                // The returned string is the request id that the listener compares with the
                // result's base request id.
                String rootNodeInfo = embeddedFileIntegrationMgr.getRootNodeInfo(sessionId);
                if (rootNodeInfo == null || StringsKt.isBlank(rootNodeInfo)) {
                    continuation.resumeWith(ResultKt.createFailure(new Exception("request failed")));
                } else {
                    EmbeddedFileIntegrationRepository$RootNodeInfoListener rootNodeInfoListener = new EmbeddedFileIntegrationRepository$RootNodeInfoListener(rootNodeInfo, continuation);
                    EmbeddedFileIntegrationUICallback.getInstance().addListener(rootNodeInfoListener);
                    continuation.invokeOnCancellation(new EmbeddedFileIntegrationRepository$RootNodeInfoCancelHandler(rootNodeInfoListener));
                }
            }
        }
        Object result = continuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    /**
     * Takes no input, so the only early failures are a missing manager or a null or blank request
     * id.
     */
    public final Object getFileStorageSupportedTypes(Continuation<? super PTAppProtos.FileStorageSupportedTypeResult> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(frame), 1);
        continuation.initCancellability();
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            continuation.resumeWith(ResultKt.createFailure(new Exception("mgr null")));
        } else {
            String fileStorageSupportedTypes = embeddedFileIntegrationMgr.getFileStorageSupportedTypes();
            if (fileStorageSupportedTypes == null || StringsKt.isBlank(fileStorageSupportedTypes)) {
                continuation.resumeWith(ResultKt.createFailure(new Exception("request failed")));
            } else {
                EmbeddedFileIntegrationRepository$SupportedTypesListener listener = new EmbeddedFileIntegrationRepository$SupportedTypesListener(fileStorageSupportedTypes, continuation);
                EmbeddedFileIntegrationUICallback.getInstance().addListener(listener);
                continuation.invokeOnCancellation(new EmbeddedFileIntegrationRepository$SupportedTypesCancelHandler(listener));
            }
        }
        Object result = continuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    /**
     * Returns 0 when the manager is missing, which callers cannot tell apart from the manager
     * itself returning 0.
     */
    public final int getCurrentFileStorageType() {
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return 0;
        }
        return embeddedFileIntegrationMgr.currentFileStorageType();
    }

    /**
     * Returns null when the manager is missing; otherwise the manager maps the relative URL.
     */
    public final String getCorrectLink(String relativeUrl) {
        Intrinsics.checkNotNullParameter(relativeUrl, "relativeUrl");
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return null;
        }
        return embeddedFileIntegrationMgr.getCorrectLink(relativeUrl);
    }

    /**
     * Synchronous cache read. An empty session id or a missing manager gives null without asking
     * the manager. A blank id is still passed through.
     */
    public final PTAppProtos.FileStorageRootNodeInfo getRootNodeInfoFromCache(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        boolean isEmpty = false;
        if (sessionId.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            return null;
        }
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return null;
        }
        return embeddedFileIntegrationMgr.getRootNodeInfoFromCache(sessionId);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker constructor only delegates to the no-argument one and is what the static
         * Companion field uses.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
