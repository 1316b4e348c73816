package com.belrozo.videobox.view;

import java.io.Serializable;

/**
 * A contact of the learner's address book: name, chat jid and email.
 */
public class IMAddrBookItem implements Serializable {
    private final String screenName;
    private final String jid;
    private final String email;

    public IMAddrBookItem(String screenName, String jid, String email) {
        this.screenName = screenName;
        this.jid = jid;
        this.email = email;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getJid() {
        return jid;
    }

    public String getEmail() {
        return email;
    }
}
