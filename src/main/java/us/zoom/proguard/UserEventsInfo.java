package us.zoom.proguard;

/**
 * Users joined or left the meeting (the toolbar refreshes on it; the users are not read).
 */
public class UserEventsInfo {
}
