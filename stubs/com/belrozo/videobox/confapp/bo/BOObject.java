/*
 * Stand-in for the meeting engine's breakout room object (native, not rebuilt): a room's id, its
 * name and its users, kept in memory by ZmBOMgr.
 */
package com.belrozo.videobox.confapp.bo;

import java.util.ArrayList;
import java.util.List;

public class BOObject {
    public final String bid;
    public final String name;
    public final List<BOUser> users = new ArrayList<>();

    public BOObject(String bid, String name) {
        this.bid = bid;
        this.name = name;
    }

    public String getBID() {
        return bid;
    }

    public String getMeetingName() {
        return name;
    }

    public BOUser getUserByUserGUID(String userGUID) {
        for (BOUser user : users) {
            if (user.userGUID.equals(userGUID)) {
                return user;
            }
        }
        return null;
    }
}
