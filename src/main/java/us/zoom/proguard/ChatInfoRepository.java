package us.zoom.proguard;

import com.belrozo.videobox.listener.CallbackResult;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * What the chat engine knows of a chat a link names: its kind, its contact, public channels still
 * to join and its messages. Lookups the server answers come to the callback later.
 */
public class ChatInfoRepository {

    public interface Callback<T> {
        void onResult(T value, CallbackResult result);
    }

    private ZoomMessenger messenger() {
        return PTApp.getInstance().getZoomMessenger();
    }

    /** A one-to-one chat with a deactivated contact. */
    public Boolean isUnavailableUser(String sessionId) {
        ZoomBuddy buddy = messenger().getBuddyWithJID(sessionId);
        return buddy != null && buddy.unavailable;
    }

    /** A public channel the learner has not joined. */
    public Boolean isChannelToBeAdded(String sessionId) {
        return messenger().getPublicChannelToJoin(sessionId) != null;
    }

    public Boolean isGroup(String sessionId) {
        return messenger().getGroupById(sessionId) != null;
    }

    public ZoomBuddy getBuddy(String sessionId) {
        return messenger().getBuddyWithJID(sessionId);
    }

    public void queryPublicChannelName(String sessionId, Callback<String> callback) {
        ZoomMessenger.later(() -> {
            ZoomGroup group = messenger().getPublicChannelToJoin(sessionId);
            callback.onResult(group == null ? null : group.groupName, group == null ? CallbackResult.ERROR : CallbackResult.SUCCESS);
        });
    }

    /** Whether the message is in the session (false for another session's message). */
    public void checkMessageExists(String sessionId, String messageId, Long serverTime, Callback<Boolean> callback) {
        ZoomMessenger.later(() -> {
            MessageInfo message = messenger().getMessageById(messageId);
            callback.onResult(message != null && message.getSessionId().equals(sessionId), CallbackResult.SUCCESS);
        });
    }

    public void fetchMessageInfo(String sessionId, String messageId, Long serverTime, Callback<MessageInfo> callback) {
        ZoomMessenger.later(() -> {
            MessageInfo message = messenger().getMessageById(messageId);
            boolean found = message != null && message.getSessionId().equals(sessionId);
            callback.onResult(found ? message : null, found ? CallbackResult.SUCCESS : CallbackResult.ERROR);
        });
    }

    public void joinPublicChannel(String groupId, Callback<String> callback) {
        messenger().joinPublicChannel(groupId, sessionId ->
                callback.onResult(sessionId, sessionId == null ? CallbackResult.ERROR : CallbackResult.SUCCESS));
    }
}
