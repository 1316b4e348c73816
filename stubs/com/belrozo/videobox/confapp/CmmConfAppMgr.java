/*
 * Stand-in for the meeting engine's in-meeting apps manager (native, not rebuilt). Nothing is asked
 * of it yet beyond being the default conference instance's apps manager.
 */
package com.belrozo.videobox.confapp;

public class CmmConfAppMgr {
}
