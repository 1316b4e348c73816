/*
 * Stand-in for the chat engine's contact object (native, not rebuilt): a contact of the learner,
 * kept by ZoomMessenger.
 */
package com.belrozo.videobox.ptapp.mm;

public class ZoomBuddy {
    public final String jid;
    public final String screenName;
    public final String email;
    /** A deactivated account: chats with it can no longer be opened. */
    public boolean unavailable;

    public ZoomBuddy(String jid, String screenName, String email) {
        this.jid = jid;
        this.screenName = screenName;
        this.email = email;
    }

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getEmail() {
        return email;
    }
}
