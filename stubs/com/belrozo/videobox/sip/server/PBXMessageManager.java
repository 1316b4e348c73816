/*
 * Stand-in for the phone system's SMS messages (engine and PBX server, not rebuilt): the message
 * data kept in memory (IPBXMessageDataAPI).
 */
package com.belrozo.videobox.sip.server;

public class PBXMessageManager {
    private static final PBXMessageManager instance = new PBXMessageManager();
    public final IPBXMessageDataAPI messageDataAPI = new IPBXMessageDataAPI();

    public static PBXMessageManager getInstance() {
        return instance;
    }

    public IPBXMessageDataAPI getMessageDataAPI() {
        return messageDataAPI;
    }
}
