package us.zoom.proguard;

/**
 * A user's computer audio was merged with (or separated from) a phone call, by the user bound to
 * that phone: the two users' handles and whether they are merged now.
 */
public class AudioMergeEvent {
    public final long userHandle;
    public final long bindTelUserHandle;
    public final boolean merged;

    public AudioMergeEvent(long userHandle, long bindTelUserHandle, boolean merged) {
        this.userHandle = userHandle;
        this.bindTelUserHandle = bindTelUserHandle;
        this.merged = merged;
    }

    public long getUserHandle() {
        return userHandle;
    }

    public long getBindTelUserHandle() {
        return bindTelUserHandle;
    }

    public boolean isMerged() {
        return merged;
    }
}
