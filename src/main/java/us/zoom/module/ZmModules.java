package us.zoom.module;

/** The app's modules; a module's ordinal is the sender id its messages carry (breakout rooms: 2). */
public enum ZmModules {
    MODULE_MEETING,
    MODULE_ANNOTATE,
    MODULE_BO
}
