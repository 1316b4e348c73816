package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Learners entered the waiting room: the one user's name when only one entered, else none, and
 * how many wait now. The meeting screen speaks it to a screen reader.
 */
public class WaitingRoomEntryInfo {
    @Nullable
    private final String userName;
    private final int count;

    public WaitingRoomEntryInfo(@Nullable String userName, int count) {
        this.userName = userName;
        this.count = count;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    public int getCount() {
        return count;
    }
}
