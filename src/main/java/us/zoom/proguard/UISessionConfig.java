package us.zoom.proguard;

/**
 * A UI session's options under the name the main thumbnail's session takes them by.
 */
public class UISessionConfig extends SessionParams {
}
