package us.zoom.proguard;

/**
 * Told by the meeting engine when a conference instance's sessions and sinks come up and go down:
 * confinstType is the instance type (1 default, 2 breakout-room master, 4 green room),
 * confInstSessionType the session (0 the conference callback, 3 the share sink).
 */
public interface IConfInstStateHandler {

    void initConfInstSession(int confinstType, int confInstSessionType);

    void initConfInstSink(int confinstType, int confInstSessionType);

    void unInitConfInstSession(int confinstType, int confInstSessionType);

    void unInitConfInstSink(int confinstType, int confInstSessionType);
}
