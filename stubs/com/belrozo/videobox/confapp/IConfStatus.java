/*
 * Stand-in for the meeting engine's status view of the conference manager (native, not rebuilt):
 * this client's own user, read without taking the engine's lock.
 */
package com.belrozo.videobox.confapp;

public interface IConfStatus {
    CmmUser getMyUserWithoutLock();
}
