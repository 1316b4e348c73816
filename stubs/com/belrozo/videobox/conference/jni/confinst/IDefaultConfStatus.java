/*
 * Stand-in for the meeting engine's run-time status of the default (main) conference instance
 * (native, not rebuilt). ConfInstMgr reads it through the base IConfInst, so every instance's
 * status object has this type.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfStatus extends IConfStatus {

    /** Whether some of the meeting's data travels unencrypted (e.g. a phone dial-in). */
    boolean hasUnencryptedData();
}
