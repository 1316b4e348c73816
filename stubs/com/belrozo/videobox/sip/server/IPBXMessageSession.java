/*
 * Stand-in for one SMS session of the phone system (engine, not rebuilt): the files its messages
 * carry, by message id.
 */
package com.belrozo.videobox.sip.server;

import java.util.HashMap;
import java.util.Map;

public class IPBXMessageSession {
    public final Map<String, IPBXFile> files = new HashMap<>();

    public IPBXFile getFile(String msgGuid) {
        return files.get(msgGuid);
    }
}
