package us.zoom.proguard;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * Hands chat links to the chat engine, whose verdict comes to the chat protocol listeners.
 */
public class DeepLinkRepository {
    public void handleLink(String link) {
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        if (messenger != null) {
            messenger.openChatLink(link);
        }
    }

    public void addChatProtListener(PTUI.SinkChatProtListener listener) {
        PTUI.getInstance().addChatProtListener(listener);
    }

    public void removeChatProtListener(PTUI.SinkChatProtListener listener) {
        PTUI.getInstance().removeChatProtListener(listener);
    }
}
