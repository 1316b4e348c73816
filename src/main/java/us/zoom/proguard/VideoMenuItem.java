package us.zoom.proguard;

/**
 * One action offered on a user in a menu: which action (VideoMenuDataHelper's ACTION_*) and the
 * string resource of its label.
 */
public class VideoMenuItem {
    public final int action;
    public final int labelRes;

    public VideoMenuItem(int action, int labelRes) {
        this.action = action;
        this.labelRes = labelRes;
    }
}
