package com.belrozo.videobox.confapp.meeting;

import com.belrozo.videobox.confapp.CmmUser;

/**
 * One meeting user offered as the new host: its node id and its screen name.
 */
public class SelectHostItem {
    public final long userId;
    public final String screenName;

    public SelectHostItem(CmmUser user) {
        this.userId = user.getNodeId();
        this.screenName = user.getScreenName();
    }

    public long getUserId() {
        return userId;
    }

    public String getScreenName() {
        return screenName;
    }
}
