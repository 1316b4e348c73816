package us.zoom.proguard;

/**
 * A recording is starting (or no longer starting), and who starts it.
 */
public class RecordingStartEvent {
    public final boolean starting;
    public final String starterName;

    public RecordingStartEvent(boolean starting, String starterName) {
        this.starting = starting;
        this.starterName = starterName;
    }

    public boolean isStarting() {
        return starting;
    }

    public String getStarterName() {
        return starterName;
    }
}
