/*
 * Stand-in for the meeting engine's run-time status of a conference instance (native, not
 * rebuilt). Nothing is read from it yet.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IConfStatus {
}
