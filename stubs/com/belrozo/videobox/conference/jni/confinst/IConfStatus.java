/*
 * Stand-in for the meeting engine's run-time status of a conference instance (native, not
 * rebuilt): the status object (ConfStatusObj) that tells whether a user is this client and whether
 * two users, each of some conference instance, are one person.
 */
package com.belrozo.videobox.conference.jni.confinst;

import us.zoom.proguard.ConfStatusObj;

public interface IConfStatus extends ConfStatusObj {

    /** Whether the user with this node id is this client's own user in the instance. */
    boolean isMyself(long userId);
}
