package us.zoom.androidlib.widget.baseadapter.module;

/**
 * Marks an adapter that loads more items at the end of its list.
 */
public interface LoadMoreModule {
}
