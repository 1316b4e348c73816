package us.zoom.androidlib.data;

/**
 * Receives the result bundle a fragment hands back.
 */
public interface OnFragmentResultListener {
}
