package us.zoom.proguard;

/**
 * One in-meeting-app event's data: whether it succeeded, the app, and the icon's local path or the
 * learn-more link it brought (empty when the event carries the other one).
 */
public class ConfAppIconData {
    public final boolean result;
    public final String appId;
    public final String iconLocalPath;
    public final String learnMoreLink;

    public ConfAppIconData(boolean result, String appId, String iconLocalPath, String learnMoreLink) {
        this.result = result;
        this.appId = appId;
        this.iconLocalPath = iconLocalPath;
        this.learnMoreLink = learnMoreLink;
    }

    public String getAppId() {
        return appId;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public String getLearnMoreLink() {
        return learnMoreLink;
    }
}
