/*
 * Stand-in for the meeting engine's run-time status of a conference instance (native, not
 * rebuilt): the status object (ConfStatusObj) that tells whether two users are one person.
 */
package com.belrozo.videobox.conference.jni.confinst;

import us.zoom.proguard.ConfStatusObj;

public interface IConfStatus extends ConfStatusObj {
}
