/*
 * Stand-in for the meeting engine's breakout room user (native, not rebuilt): whom the host put in
 * a room (status 1, assigned) and who is in it (status 2).
 */
package com.belrozo.videobox.confapp.bo;

public class BOUser {
    public static final int STATUS_ASSIGNED = 1;
    public static final int STATUS_IN_ROOM = 2;

    public final String userGUID;
    public int status;

    public BOUser(String userGUID, int status) {
        this.userGUID = userGUID;
        this.status = status;
    }

    public int getUserStatus() {
        return status;
    }
}
