package us.zoom.proguard;

/**
 * The meeting's event lobby as the status row shows it: whether the meeting has one, and whether
 * the meeting is a webinar.
 */
public class LobbyStatusData {
    public final boolean lobbyEnabled;
    public final boolean webinar;

    public LobbyStatusData(boolean lobbyEnabled, boolean webinar) {
        this.lobbyEnabled = lobbyEnabled;
        this.webinar = webinar;
    }

    public boolean isLobbyEnabled() {
        return lobbyEnabled;
    }

    public boolean isWebinar() {
        return webinar;
    }
}
