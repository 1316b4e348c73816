package com.belrozo.videobox.ptapp.delegate;

import com.belrozo.videobox.ptapp.PTApp;

/**
 * What the meeting screen asks of the app's phone side (PTApp): whether a phone call is going on,
 * and going back to it; presenting to a room system.
 */
public class PTAppDelegation {
    private static final PTAppDelegation instance = new PTAppDelegation();

    public static PTAppDelegation getInstance() {
        return instance;
    }

    public boolean hasActivePhoneCall() {
        return PTApp.getInstance().getSipCallAPI().hasActiveCall();
    }

    public void backToPhoneCall() {
        PTApp.getInstance().getSipCallAPI().bringActiveCallToFront();
    }

    /** This client stops presenting its share to the room system it presents to. */
    public void stopPresentToRoom(boolean canceled) {
        PTApp.getInstance().stopPresentToRoom(canceled);
    }
}
