package us.zoom.androidlib.widget.baseadapter.listener;

/** Asked to load the next items when a list's load-more footer comes into view or is tapped. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
