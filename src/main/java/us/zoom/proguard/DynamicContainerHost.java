package us.zoom.proguard;

/**
 * What holds the meeting screen's dynamic panels: each panel is made with its host.
 */
public interface DynamicContainerHost {
}
