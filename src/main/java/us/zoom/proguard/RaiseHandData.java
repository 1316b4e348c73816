package us.zoom.proguard;

/**
 * A meeting event about one user: the conference instance type and the user's node id.
 */
public class RaiseHandData {
    public final int confInstType;
    public final long userId;

    public RaiseHandData(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }
}
