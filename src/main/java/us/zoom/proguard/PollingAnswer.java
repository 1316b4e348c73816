package us.zoom.proguard;

/**
 * An answer to a poll or quiz question.
 */
public interface PollingAnswer {
}
