/*
 * Builds the load-more module for an adapter. The LoadMoreModule argument is ignored, and a new
 * BaseLoadMoreModule is created around the given BaseQuickAdapter.
 */
package app.loadmore.defaults;

import androidx.annotation.NonNull;

import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.module.BaseLoadMoreModule;
import us.zoom.androidlib.widget.baseadapter.module.LoadMoreModule;

public final class LoadMoreDefaults {
    public static @NonNull BaseLoadMoreModule addLoadMoreModule(@NonNull LoadMoreModule loadMoreModule,
                                                @NonNull BaseQuickAdapter baseQuickAdapter) {
        // A fresh module is built on every call, so calling twice yields two separate instances.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
