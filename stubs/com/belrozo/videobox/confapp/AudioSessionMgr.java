/*
 * Stand-in for the meeting engine's audio session of one conference instance (native, not
 * rebuilt). Nothing is asked of it yet beyond being the instance's audio session object.
 */
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
}
