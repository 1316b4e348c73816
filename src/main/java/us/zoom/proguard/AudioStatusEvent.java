package us.zoom.proguard;

/**
 * A user's audio status changed (the audio command's data): the conference instance and the user.
 */
public class AudioStatusEvent {
    public final int confInstType;
    public final long userId;

    public AudioStatusEvent(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }
}
