/*
 * Stand-in for the meeting engine's user list of one conference instance (native, not rebuilt):
 * the users in the meeting, kept in memory and looked up by node id.
 */
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

public class CmmUserList {
    public final List<CmmUser> users = new ArrayList<>();

    /** The user with this node id, or null when no such user is in the list. */
    public CmmUser getUserById(long userId) {
        for (CmmUser user : users) {
            if (user.getNodeId() == userId) {
                return user;
            }
        }
        return null;
    }
}
