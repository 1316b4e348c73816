/*
 * Stand-in for the engine's app-level callback bus (native, not rebuilt): the engine stand-in
 * (ZoomMessenger.openChatLink) tells each listener what a chat link it was handed asks for.
 */
package com.belrozo.videobox.ptapp;

import us.zoom.androidlib.data.ListenerList;
import us.zoom.androidlib.util.IListener;
import us.zoom.proguard.DeepLinkModel;

public class PTUI {
    private static final PTUI instance = new PTUI();
    private final ListenerList chatProtListeners = new ListenerList();

    public interface SinkChatProtListener extends IListener {
        void onChatProtEvent(ChatProtEventType type, DeepLinkModel model, UrlLaunchErrorCode errorCode);
    }

    public static PTUI getInstance() {
        return instance;
    }

    public void addChatProtListener(SinkChatProtListener listener) {
        chatProtListeners.add(listener);
    }

    public void removeChatProtListener(SinkChatProtListener listener) {
        chatProtListeners.remove(listener);
    }

    public void sinkChatProtEvent(ChatProtEventType type, DeepLinkModel model, UrlLaunchErrorCode errorCode) {
        for (IListener l : chatProtListeners.getAll()) {
            ((SinkChatProtListener) l).onChatProtEvent(type, model, errorCode);
        }
    }
}
