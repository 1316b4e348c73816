package us.zoom.proguard;

/**
 * Tells the polling type of a question.
 */
public interface PollingTypeProvider {
}
