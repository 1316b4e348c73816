package us.zoom.proguard;

/**
 * A message the host broadcast to every breakout room.
 */
public final class BOBroadcastMessage {
}
