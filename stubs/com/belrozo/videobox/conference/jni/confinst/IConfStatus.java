/*
 * Stand-in for the meeting engine's run-time status of a conference instance (native, not
 * rebuilt): it tells whether a user is this client and whether two users, each of some conference
 * instance, are one person.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IConfStatus {

    /** Whether the user with this node id is this client's own user in the instance. */
    boolean isMyself(long userId);

    /** Whether user userId1 of instance type confInstType1 is user userId2 of confInstType2. */
    boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2);
}
