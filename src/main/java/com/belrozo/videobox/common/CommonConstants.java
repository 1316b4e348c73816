package com.belrozo.videobox.common;

/**
 * Durations shared by the meeting screen's parts, in milliseconds.
 */
public class CommonConstants {
    /** Delay before a status refresh or a reminder that follows an event. */
    public static final long DEFAULT_DELAY = 1000L;
    /** How long a meeting tip stays. */
    public static final long TIP_DURATION = 3000L;
    /** How long a meeting toast stays. */
    public static final long TOAST_DURATION = 4000L;
    /** Interval of chat message delivery while the meeting screen is in front. */
    public static final long CONF_MSG_INTERVAL = 1000L;
    /** How long a closed caption stays before its panel hides. */
    public static final long CLOSED_CAPTION_HIDE_DELAY = 5000L;
    /** Delay before the reminder that the meeting is being recorded. */
    public static final long RECORDING_REMINDER = 1000L;

    /** How long an announcement waits, for the screen it tells of to settle. */
    public static final long ANNOUNCE_DELAY = 1000L;
}
