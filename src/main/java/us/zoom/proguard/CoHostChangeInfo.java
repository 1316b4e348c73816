package us.zoom.proguard;

/**
 * A user became co-host: this client or another (named) user, whether this client already was
 * one, and whether open sheets should close because of the new role.
 */
public class CoHostChangeInfo {
    private final boolean myself;
    private final boolean alreadyCoHost;
    private final String userName;
    private final boolean dismissSheet;

    public CoHostChangeInfo(boolean myself, boolean alreadyCoHost, String userName, boolean dismissSheet) {
        this.myself = myself;
        this.alreadyCoHost = alreadyCoHost;
        this.userName = userName;
        this.dismissSheet = dismissSheet;
    }

    public boolean isMyself() {
        return myself;
    }

    public boolean isAlreadyCoHost() {
        return alreadyCoHost;
    }

    public String getUserName() {
        return userName;
    }

    public boolean needDismissSheet() {
        return dismissSheet;
    }
}
