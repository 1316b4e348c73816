/*
 * Stand-in for the phone system's call transfer (engine and PBX server, not rebuilt): the call in
 * progress is handed on and ends on this side.
 */
package com.belrozo.videobox.sip.server;

public class SipCallTransferHelper {

    /**
     * Transfers the call transferFrom (a call id) to transferTo, a number or, for type 2, the
     * meeting; type 0 blind, 1 attended. False, and nothing changes, without that call in
     * progress or a destination.
     */
    public static boolean transfer(String transferFrom, String transferTo, String paramName, int contactType, int type) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (transferTo == null || transferTo.isEmpty() || manager.calls.remove(transferFrom) == null) {
            return false;
        }
        manager.transfers.add(new CmmSIPCallManager.Transfer(transferFrom, transferTo, type));
        return true;
    }
}
