package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * Archiving failed for a user: whose archive, and whether a failure of others' archives only is
 * left unshown.
 */
public class ArchiveErrorData {
    public final boolean noShowStopped;
    public final long userId;

    public ArchiveErrorData(boolean noShowStopped, long userId) {
        this.noShowStopped = noShowStopped;
        this.userId = userId;
    }

    public boolean isNoShowStopped() {
        return noShowStopped;
    }

    public long getUserId() {
        return userId;
    }
}
