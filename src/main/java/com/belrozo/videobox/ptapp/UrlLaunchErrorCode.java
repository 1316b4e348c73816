/*
 * Numbered outcomes of launching a URL, where 0 means success. fromNumber scans the constants for
 * a matching code, read through getChatProtEventType, and returns null for anything outside 0 to
 * 6.
 */
package com.belrozo.videobox.ptapp;

public enum UrlLaunchErrorCode {
    UrlLaunchError_OK(0),
    UrlLaunchError_InValidProtocol(1),
    UrlLaunchError_InValidNonce(2),
    UrlLaunchError_WebRequestFailed(3),
    UrlLaunchError_UrlParse(4),
    UrlLaunchError_SessionNotFound(5),
    UrlLaunchError_Unknown(6);

    public final long urlLaunchErrorCode;

    public static UrlLaunchErrorCode fromNumber(long number) {
        for (UrlLaunchErrorCode code : values()) {
            if (code.getChatProtEventType() == number) {
                return code;
            }
        }
        return null;
    }

    private UrlLaunchErrorCode(int value) {
        this.urlLaunchErrorCode = value;
    }

    public long getChatProtEventType() {
        return this.urlLaunchErrorCode;
    }
}
