/*
 * Stand-in for the meeting engine's context of the default (main) conference instance (native,
 * not rebuilt): the joined meeting's number and topic and how its media is encrypted.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfContext extends IConfContext {

    long getMeetingNumber();

    String getMeetingTopic();

    boolean isE2EEncMeeting();

    /** 0 none, 1 AES ECB, 2 AES GCM. */
    int getConfEncryptionAlg();
}
