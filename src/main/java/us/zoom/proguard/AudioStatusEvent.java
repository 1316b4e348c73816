package us.zoom.proguard;

import java.util.Collections;
import java.util.List;

/**
 * A user's audio status changed (the audio command's data): the conference instance and the user;
 * or the status of several users changed (users).
 */
public class AudioStatusEvent {
    public final int confInstType;
    public final long userId;
    public final List<Long> users;

    public AudioStatusEvent(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
        this.users = Collections.singletonList(userId);
    }

    /** The status of these users changed; the first stands as the event's user. */
    public AudioStatusEvent(int confInstType, List<Long> users) {
        this.confInstType = confInstType;
        this.userId = users.isEmpty() ? 0 : users.get(0);
        this.users = users;
    }

    public List<Long> getUsers() {
        return users;
    }
}
