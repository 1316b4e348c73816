package us.zoom.proguard;

/**
 * A message the host broadcast to every breakout room, with when it was sent.
 */
public final class BOBroadcastMessage {
    public final String message;
    public final long time;

    public BOBroadcastMessage(String message, long time) {
        this.message = message;
        this.time = time;
    }
}
