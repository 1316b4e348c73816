package us.zoom.proguard;

/**
 * An item of the meeting's invite menu.
 */
public interface BaseInviteItemInfo {
}
