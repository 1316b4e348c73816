package us.zoom.proguard;

/**
 * What choosing an item of the invite menu does.
 */
public interface BaseInviteAction {
}
