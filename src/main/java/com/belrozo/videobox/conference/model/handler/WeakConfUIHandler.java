package com.belrozo.videobox.conference.model.handler;

import java.lang.ref.WeakReference;
import java.util.List;

import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.UserEventInfo;

/**
 * Takes the meeting's UI commands for a screen part it holds weakly (mRef), so a part that is gone
 * is not kept alive. Each method returns whether it handled the event; by default none does.
 */
public abstract class WeakConfUIHandler<H> {
    public WeakReference<H> mRef;

    public WeakConfUIHandler(H host) {
        mRef = new WeakReference<>(host);
    }

    public void setTarget(H host) {
        mRef = new WeakReference<>(host);
    }

    public <T> boolean handleUICommand(ConfUiEvent<T> event) {
        return false;
    }

    /** USER_STATUS_CHANGED: the user's status (a user command id) changed. */
    public boolean onUserStatusChanged(int confInstType, int status, long userId, int value) {
        return false;
    }

    public boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int status, List<Long> userList) {
        return false;
    }

    public boolean onUserEvents(int confInstType, boolean isLargeGroup, int eventType, List<UserEventInfo> userList) {
        return false;
    }

    public boolean onChatMessagesReceived(int confInstType, boolean isLargeGroup, List<ChatMessageInfo> messages) {
        return false;
    }
}
