package us.zoom.proguard;

/**
 * The options a UI session is created with; the sessions built so far take none.
 */
public class SessionParams {
}
