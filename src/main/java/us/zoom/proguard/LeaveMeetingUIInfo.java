package us.zoom.proguard;

/**
 * Asks the leave panel that shows to show again as fits this client's role in the meeting now.
 */
public class LeaveMeetingUIInfo {
}
