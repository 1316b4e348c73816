/*
 * Stand-in for the meeting engine's top-level app object (PTApp, native, not rebuilt): it holds
 * the SIP call API object.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.sip.server.ISIPCallAPI;

public class PTApp {
    private static final PTApp instance = new PTApp();
    public final ISIPCallAPI sipCallAPI = new ISIPCallAPI();

    public static PTApp getInstance() {
        return instance;
    }

    public ISIPCallAPI getSipCallAPI() {
        return sipCallAPI;
    }
}
