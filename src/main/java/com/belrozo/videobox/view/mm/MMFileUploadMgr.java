package com.belrozo.videobox.view.mm;

import java.util.HashSet;
import java.util.Set;

/**
 * The files this client is still sending into chats, by request id.
 */
public class MMFileUploadMgr {
    private static final MMFileUploadMgr instance = new MMFileUploadMgr();
    private final Set<String> uploading = new HashSet<>();

    public static MMFileUploadMgr getInstance() {
        return instance;
    }

    public boolean isUploading(String reqId) {
        return reqId != null && uploading.contains(reqId);
    }
}
