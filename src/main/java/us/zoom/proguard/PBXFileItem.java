package us.zoom.proguard;

import com.belrozo.videobox.sip.server.IPBXFile;

/**
 * An SMS file as the phone screens read it, copied from the engine's file.
 */
public class PBXFileItem {
    private int fileType;
    private boolean fileDownloaded;
    private String localPath;
    private String previewPath;

    /** The item of the engine's file; null for none. */
    public static PBXFileItem fromFile(IPBXFile file) {
        if (file == null) {
            return null;
        }
        PBXFileItem item = new PBXFileItem();
        item.fileType = file.getFileType();
        item.fileDownloaded = file.isFileDownloaded();
        item.localPath = file.getLocalPath();
        item.previewPath = file.getPreviewPath();
        return item;
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isFileDownloaded() {
        return fileDownloaded;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPreviewPath() {
        return previewPath;
    }
}
