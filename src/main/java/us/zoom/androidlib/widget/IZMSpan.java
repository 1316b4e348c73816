package us.zoom.androidlib.widget;

/**
 * A span in the meeting module's rich text.
 */
public interface IZMSpan {
}
