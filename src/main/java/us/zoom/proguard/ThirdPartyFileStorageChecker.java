package us.zoom.proguard;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;

/**
 * Tells whether a chat keeps its files in a third-party storage.
 */
public class ThirdPartyFileStorageChecker {
    public boolean isThirdPartyFileStorage(String sessionId) {
        EmbeddedFileIntegrationMgr mgr = PTApp.getInstance().getEmbeddedFileIntegrationMgr();
        return mgr != null && mgr.isFileStorageChannel(sessionId);
    }
}
