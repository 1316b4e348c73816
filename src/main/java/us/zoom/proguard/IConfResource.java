package us.zoom.proguard;

/**
 * Something that holds state for the current conference and drops it when the conference's
 * resources are released.
 */
public interface IConfResource {

    void releaseConfResource();
}
