package us.zoom.proguard;

/**
 * The app's phone side asks the meeting to share an app: the app's URL.
 */
public class PtAppShareData {
    private final String appUrl;

    public PtAppShareData(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
