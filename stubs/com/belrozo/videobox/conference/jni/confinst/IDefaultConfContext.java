/*
 * Stand-in for the meeting engine's context of the default (main) conference instance (native,
 * not rebuilt). Nothing is read from it yet.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfContext extends IConfContext {
}
