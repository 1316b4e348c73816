/*
 * Stand-in for the meeting engine's context of a conference instance (its settings as joined;
 * native, not rebuilt). Nothing is read from it yet.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IConfContext {
}
