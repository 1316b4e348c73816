package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;

import f.n.a.f.j0.m_2;

import k.p.d_2;
import k.r.c.f_2;

import l.a.k_2;

/**
 * Wraps the embedded file integration manager. The four network calls each suspend until a result
 * carrying their request id comes back through the shared UI callback. The other methods read the
 * manager directly and never suspend.
 */
public final class EmbeddedFileIntegrationRepository {

    public static final String TAG = "EmbeddedFileIntegrationRepository";
    public static final Companion Companion = new Companion(null);

    public EmbeddedFileIntegrationRepository() {
    }

    /**
     * Fails with an exception if sourceImChannelId is empty, if nodeId or targetImChannelId fails
     * its check, if the manager is absent, or if no request id comes back. A null
     * sourceImChannelId throws on the length call.
     */
    public final Object getShareInfo(String sourceImChannelId, String nodeId, String targetImChannelId, d_2<? super PTAppProtos.FileStorageGetShareInfoResult> frame) {
        k_2 continuation = new k_2<>(m_2.h1(frame), 1);
        continuation.u();
        boolean isEmpty = false;
        if (sourceImChannelId.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty || k.w.a.k(nodeId) || k.w.a.k(targetImChannelId)) {
            continuation.resumeWith(m_2.Y(new Exception("invalid getShareInfo input")));
        } else {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null) {
                continuation.resumeWith(m_2.Y(new Exception("mgr null")));
            } else {
                PTAppProtos.FileStorageGetShareInfoParam param = PTAppProtos.FileStorageGetShareInfoParam.newBuilder().setSourceImChannelId(sourceImChannelId).setNodeId(nodeId).setTargetImChannelId(targetImChannelId).build();
                k.r.c.k_2.d(param, "param");
                String shareInfo = embeddedFileIntegrationMgr.getShareInfo(param);
                if (shareInfo == null || k.w.a.k(shareInfo)) {
                    continuation.resumeWith(m_2.Y(new Exception("request failed")));
                }
                // the returned request id is matched against the result delivered through the UI callback
                EmbeddedFileIntegrationRepository$ShareInfoListener listener = new EmbeddedFileIntegrationRepository$ShareInfoListener(shareInfo, continuation);
                EmbeddedFileIntegrationUICallback.getInstance().addListener(listener);
                // The cancel handler unregisters the listener. Without it, a caller cancelled
                // before the result arrives would leave its listener attached to the singleton
                // callback.
                continuation.e(new EmbeddedFileIntegrationRepository$ShareInfoCancelHandler(listener));
            }
        }
        // This is either the finished result or COROUTINE_SUSPENDED. In the second case the
        // listener resumes the caller later with the matching result.
        Object result = continuation.t();
        if (result == k.p.i.a.COROUTINE_SUSPENDED) {
            k.r.c.k_2.e(frame, "frame");
        }
        return result;
    }

    /**
     * Works like getShareInfo, but takes imChannelId and nodeId. The string the manager returns is
     * the request id the listener waits for. A null imChannelId throws on the length call.
     */
    public final Object deleteFile(String imChannelId, String nodeId, d_2<? super PTAppProtos.FileStorageBaseResult> frame) {
        k_2 continuation = new k_2<>(m_2.h1(frame), 1);
        continuation.u();
        boolean isEmpty = false;
        if (imChannelId.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty || k.w.a.k(nodeId)) {
            continuation.resumeWith(m_2.Y(new Exception("invalid deleteFile input")));
        } else {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null) {
                continuation.resumeWith(m_2.Y(new Exception("mgr null")));
            } else {
                PTAppProtos.FileStorageDeleteFileParam param = PTAppProtos.FileStorageDeleteFileParam.newBuilder().setImChannelId(imChannelId).setNodeId(nodeId).build();
                k.r.c.k_2.d(param, "param");
                String deleteFile = embeddedFileIntegrationMgr.deleteFile(param);
                if (deleteFile == null || k.w.a.k(deleteFile)) {
                    continuation.resumeWith(m_2.Y(new Exception("deleteFile request failed")));
                }
                EmbeddedFileIntegrationRepository$DeleteFileListener listener = new EmbeddedFileIntegrationRepository$DeleteFileListener(deleteFile, continuation);
                EmbeddedFileIntegrationUICallback.getInstance().addListener(listener);
                continuation.e(new EmbeddedFileIntegrationRepository$DeleteFileCancelHandler(listener));
            }
        }
        Object result = continuation.t();
        if (result == k.p.i.a.COROUTINE_SUSPENDED) {
            k.r.c.k_2.e(frame, "frame");
        }
        return result;
    }

    /**
     * Always sends a request; getRootNodeInfoFromCache reads the manager's cache instead. An empty
     * sessionId fails at once without touching the manager.
     */
    public final Object getRootNodeInfoFromNetwork(String sessionId, d_2<? super PTAppProtos.FileStorageGetRootNodeInfoResult> frame) {
        k_2 continuation = new k_2<>(m_2.h1(frame), 1);
        continuation.u();
        boolean isEmpty = true;
        if (sessionId.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            continuation.resumeWith(m_2.Y(new Exception("invalid/empty sessionId")));
        } else {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null) {
                continuation.resumeWith(m_2.Y(new Exception("mgr null")));
            } else {
                String rootNodeInfo = embeddedFileIntegrationMgr.getRootNodeInfo(sessionId);
                if (rootNodeInfo == null || k.w.a.k(rootNodeInfo)) {
                    continuation.resumeWith(m_2.Y(new Exception("request failed")));
                }
                EmbeddedFileIntegrationRepository$RootNodeInfoListener rootNodeInfoListener = new EmbeddedFileIntegrationRepository$RootNodeInfoListener(rootNodeInfo, continuation);
                EmbeddedFileIntegrationUICallback.getInstance().addListener(rootNodeInfoListener);
                continuation.e(new EmbeddedFileIntegrationRepository$RootNodeInfoCancelHandler(rootNodeInfoListener));
            }
        }
        Object result = continuation.t();
        if (result == k.p.i.a.COROUTINE_SUSPENDED) {
            k.r.c.k_2.e(frame, "frame");
        }
        return result;
    }

    /**
     * Takes no input, so it can only fail early if the manager is absent or no request id comes
     * back.
     */
    public final Object getFileStorageSupportedTypes(d_2<? super PTAppProtos.FileStorageSupportedTypeResult> frame) {
        k_2 continuation = new k_2<>(m_2.h1(frame), 1);
        continuation.u();
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            continuation.resumeWith(m_2.Y(new Exception("mgr null")));
        } else {
            String fileStorageSupportedTypes = embeddedFileIntegrationMgr.getFileStorageSupportedTypes();
            if (fileStorageSupportedTypes == null || k.w.a.k(fileStorageSupportedTypes)) {
                continuation.resumeWith(m_2.Y(new Exception("request failed")));
            }
            EmbeddedFileIntegrationRepository$SupportedTypesListener listener = new EmbeddedFileIntegrationRepository$SupportedTypesListener(fileStorageSupportedTypes, continuation);
            EmbeddedFileIntegrationUICallback.getInstance().addListener(listener);
            continuation.e(new EmbeddedFileIntegrationRepository$SupportedTypesCancelHandler(listener));
        }
        Object result = continuation.t();
        if (result == k.p.i.a.COROUTINE_SUSPENDED) {
            k.r.c.k_2.e(frame, "frame");
        }
        return result;
    }

    /**
     * Returns 0 when the manager is absent. Callers cannot tell this apart from a type of 0
     * reported by the manager itself.
     */
    public final int getCurrentFileStorageType() {
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return 0;
        }
        return embeddedFileIntegrationMgr.currentFileStorageType();
    }

    /**
     * Returns null when the manager is absent.
     */
    public final String getCorrectLink(String relativeUrl) {
        k.r.c.k_2.e(relativeUrl, "relativeUrl");
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return null;
        }
        return embeddedFileIntegrationMgr.getCorrectLink(relativeUrl);
    }

    /**
     * Returns null for an empty sessionId or an absent manager. It never sends a request, so on a
     * cache miss the caller gets whatever the manager returns.
     */
    public final PTAppProtos.FileStorageRootNodeInfo getRootNodeInfoFromCache(String sessionId) {
        k.r.c.k_2.e(sessionId, "sessionId");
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

        public Companion(f_2 marker) {
            this();
        }
    }
}
