/*
 * Stand-in for the chat engine's chat session object (native, not rebuilt): a one-to-one chat
 * (its id is the contact's jid) or a group the learner is in.
 */
package com.belrozo.videobox.ptapp.mm;

public class ZoomChatSession {
    public final String sessionId;
    public final boolean group;

    public ZoomChatSession(String sessionId, boolean group) {
        this.sessionId = sessionId;
        this.group = group;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isGroup() {
        return group;
    }
}
