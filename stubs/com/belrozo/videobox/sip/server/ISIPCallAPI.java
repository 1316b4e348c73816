/*
 * Stand-in for the meeting engine's SIP phone call API (native, not rebuilt). Nothing is asked of
 * it yet beyond being PTApp's SIP API object.
 */
package com.belrozo.videobox.sip.server;

public class ISIPCallAPI {
}
