/*
 * Stand-in for a file that an SMS carries (engine, not rebuilt): its type as the engine numbers
 * it (FileTypeUtils), where it is kept on the device once downloaded and its preview.
 */
package com.belrozo.videobox.sip.server;

public class IPBXFile {
    public final int fileType;
    public final String localPath;
    public final String previewPath;
    public final boolean fileDownloaded;

    public IPBXFile(int fileType, String localPath, String previewPath, boolean fileDownloaded) {
        this.fileType = fileType;
        this.localPath = localPath;
        this.previewPath = previewPath;
        this.fileDownloaded = fileDownloaded;
    }

    public int getFileType() {
        return fileType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public boolean isFileDownloaded() {
        return fileDownloaded;
    }
}
