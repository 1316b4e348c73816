package us.zoom.proguard;

/** The holder of a content panel, as the panels that are given their environment name it. */
public interface ContainerEnv extends ParentContainer {
}
