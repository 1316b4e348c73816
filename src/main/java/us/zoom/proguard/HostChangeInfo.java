package us.zoom.proguard;

/**
 * The meeting's host changed (or was only confirmed): whether it changed, and whether this client
 * is the host now, which it is told in a tip when it just became host.
 */
public class HostChangeInfo {
    public final boolean hostChanged;
    public final boolean myselfHost;

    public HostChangeInfo(boolean hostChanged, boolean myselfHost) {
        this.hostChanged = hostChanged;
        this.myselfHost = myselfHost;
    }

    public boolean isHostChanged() {
        return hostChanged;
    }

    public boolean isMyselfHost() {
        return myselfHost;
    }

    public boolean isNeedTip() {
        return hostChanged && myselfHost;
    }
}
