package us.zoom.proguard;

/**
 * A question of a poll or quiz.
 */
public interface PollingQuestion {
}
