/*
 * Stand-in for the phone system's SMS message data (engine, not rebuilt): the SMS sessions
 * (conversations) kept in memory by id.
 */
package com.belrozo.videobox.sip.server;

import java.util.HashMap;
import java.util.Map;

public class IPBXMessageDataAPI {
    public final Map<String, IPBXMessageSession> sessions = new HashMap<>();

    public IPBXMessageSession getSessionById(String sessionId) {
        return sessions.get(sessionId);
    }
}
