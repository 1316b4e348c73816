/*
 * Stand-in for the meeting engine's video session of one conference instance (native, not
 * rebuilt). Nothing is asked of it yet beyond being the instance's video session object.
 */
package com.belrozo.videobox.confapp;

public class VideoSessionMgr {
}
