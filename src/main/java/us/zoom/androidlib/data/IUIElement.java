package us.zoom.androidlib.data;

/**
 * A piece of UI that can be brought up to date.
 */
public interface IUIElement {
}
