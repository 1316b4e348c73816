package us.zoom.sdk;

/**
 * An invite menu item as the SDK's users see it.
 */
public interface IMeetingInviteItemInfo {
}
