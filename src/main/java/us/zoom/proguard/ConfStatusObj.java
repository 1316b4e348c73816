package us.zoom.proguard;

/**
 * The run-time status of a conference instance, as the meeting engine keeps it.
 */
public interface ConfStatusObj {
    /** Whether the user (confInstType1, userId1) is the same person as (confInstType2, userId2). */
    boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2);
}
