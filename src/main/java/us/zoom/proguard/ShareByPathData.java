package us.zoom.proguard;

/**
 * A file to share, by its path, and whether the share permission alert is asked first.
 */
public class ShareByPathData {
    private final String path;
    private final boolean showPermissionDialog;

    public ShareByPathData(String path, boolean showPermissionDialog) {
        this.path = path;
        this.showPermissionDialog = showPermissionDialog;
    }

    public String getPath() {
        return path;
    }

    public boolean isShowPermissionDialog() {
        return showPermissionDialog;
    }
}
