/*
 * Stand-in for the meeting engine's run-time status of the default (main) conference instance
 * (native, not rebuilt). ConfInstMgr reads it through the base IConfInst, so every instance's
 * status object has this type. Nothing is read from it yet.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfStatus extends IConfStatus {
}
