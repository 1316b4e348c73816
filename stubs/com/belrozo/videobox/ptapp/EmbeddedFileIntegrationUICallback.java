/*
 * Stand-in for the chat engine's callback bus of the third-party file storage (native, not
 * rebuilt): the engine stand-in (EmbeddedFileIntegrationMgr) hands each answer to every listener.
 */
package com.belrozo.videobox.ptapp;

import us.zoom.androidlib.data.ListenerList;
import us.zoom.androidlib.util.IListener;

public class EmbeddedFileIntegrationUICallback {
    private static final EmbeddedFileIntegrationUICallback instance = new EmbeddedFileIntegrationUICallback();
    private final ListenerList listeners = new ListenerList();

    public interface IEmbeddedFileIntegrationUICallbackListener extends IListener {
        void onAuthResult(PTAppProtos.FileStorageAuthResult result);

        void onGetRootNodeInfo(PTAppProtos.FileStorageGetRootNodeInfoResult result);

        void onGetShareInfo(PTAppProtos.FileStorageGetShareInfoResult result);

        void onFileStorageDeleteFileResult(PTAppProtos.FileStorageBaseResult result);

        void onFileStorageSupportedTypeResult(PTAppProtos.FileStorageSupportedTypeResult result);
    }

    public static abstract class SimpleEmbeddedFileIntegrationUICallbackListener implements IEmbeddedFileIntegrationUICallbackListener {
        public void onAuthResult(PTAppProtos.FileStorageAuthResult result) {
        }

        public void onGetRootNodeInfo(PTAppProtos.FileStorageGetRootNodeInfoResult result) {
        }

        public void onGetShareInfo(PTAppProtos.FileStorageGetShareInfoResult result) {
        }

        public void onFileStorageDeleteFileResult(PTAppProtos.FileStorageBaseResult result) {
        }

        public void onFileStorageSupportedTypeResult(PTAppProtos.FileStorageSupportedTypeResult result) {
        }
    }

    public static EmbeddedFileIntegrationUICallback getInstance() {
        return instance;
    }

    public void addListener(IEmbeddedFileIntegrationUICallbackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IEmbeddedFileIntegrationUICallbackListener listener) {
        listeners.remove(listener);
    }

    public int getListenerCount() {
        return listeners.getAll().length;
    }

    /** Hands one answer of the engine to every listener. */
    public void dispatch(java.util.function.Consumer<IEmbeddedFileIntegrationUICallbackListener> call) {
        for (IListener l : listeners.getAll()) {
            call.accept((IEmbeddedFileIntegrationUICallbackListener) l);
        }
    }
}
