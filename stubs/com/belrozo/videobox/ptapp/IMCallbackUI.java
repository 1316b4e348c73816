/*
 * Stand-in for the chat engine's search callback bus (native, not rebuilt): the engine stand-in
 * (SearchMgr) hands each search answer to every listener.
 */
package com.belrozo.videobox.ptapp;

import us.zoom.androidlib.data.ListenerList;
import us.zoom.androidlib.util.IListener;

public class IMCallbackUI {
    private static final IMCallbackUI instance = new IMCallbackUI();
    private final ListenerList listeners = new ListenerList();

    public interface IIMCallbackUIListener extends IListener {
        void Indicate_SearchFileResponse(String reqId, int result, IMProtos.FileFilterSearchResults results);
    }

    public static abstract class SimpleIMCallbackUIListener implements IIMCallbackUIListener {
        public void Indicate_SearchFileResponse(String reqId, int result, IMProtos.FileFilterSearchResults results) {
        }
    }

    public static IMCallbackUI getInstance() {
        return instance;
    }

    public void addListener(IIMCallbackUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IIMCallbackUIListener listener) {
        listeners.remove(listener);
    }

    public void Indicate_SearchFileResponse(String reqId, int result, IMProtos.FileFilterSearchResults results) {
        for (IListener l : listeners.getAll()) {
            ((IIMCallbackUIListener) l).Indicate_SearchFileResponse(reqId, result, results);
        }
    }
}
