package us.zoom.androidlib.widget.baseadapter.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.listener.OnLoadMoreListener;
import us.zoom.androidlib.widget.baseadapter.loadmore.BaseLoadMoreView;

/**
 * The load-more part of an adapter, bound to that adapter. While enabled, with a listener and a
 * footer view, and while the adapter has items, a footer row follows them. When the footer comes
 * into view (auto load-more) in its "more to load" state, or is tapped after a failure, the listener
 * is asked for the next items; the caller then reports the page as complete, the end or a failure.
 */
public class BaseLoadMoreModule {
    public enum LoadMoreStatus { Complete, Loading, Fail, End }

    public final BaseQuickAdapter<?, ?> baseQuickAdapter;
    @Nullable
    private OnLoadMoreListener loadMoreListener;
    @Nullable
    private BaseLoadMoreView loadMoreView;
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean enableLoadMore;
    private boolean autoLoadMore = true;
    private boolean loadEndGone;

    public BaseLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setLoadMoreView(@NonNull BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    @Nullable
    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    @NonNull
    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Whether the footer row shows now. */
    public boolean hasLoadMoreView() {
        if (loadMoreListener == null || loadMoreView == null || !enableLoadMore) {
            return false;
        }
        if (loadMoreStatus == LoadMoreStatus.End && loadEndGone) {
            return false;
        }
        return !baseQuickAdapter.getData().isEmpty();
    }

    private int getLoadMoreViewPosition() {
        return baseQuickAdapter.getData().size();
    }

    /** Turning it on shows the footer in its "more to load" state; turning it off removes it. */
    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!had && has) {
            loadMoreStatus = LoadMoreStatus.Complete;
            baseQuickAdapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** The page came: there is more to load. */
    public void loadMoreComplete() {
        setStatus(LoadMoreStatus.Complete);
    }

    /** The last page came: the footer says so, or goes with gone. */
    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        loadEndGone = gone;
        loadMoreStatus = LoadMoreStatus.End;
        if (gone) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page could not be loaded: a tap on the footer tries again. */
    public void loadMoreFail() {
        setStatus(LoadMoreStatus.Fail);
    }

    private void setStatus(LoadMoreStatus status) {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = status;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** A list starting over has more to load. */
    public void reset() {
        loadMoreStatus = LoadMoreStatus.Complete;
        loadEndGone = false;
    }

    /** The adapter binds the row at position: reaching the footer asks for more. */
    public void autoLoadMore(int position) {
        if (!autoLoadMore || !hasLoadMoreView() || position < baseQuickAdapter.getItemCount() - 1
                || loadMoreStatus != LoadMoreStatus.Complete) {
            return;
        }
        invokeLoadMore();
    }

    /** A tap on the footer: after a failure, or with auto load-more off, it asks for more. */
    public void onLoadMoreViewClick() {
        if (loadMoreStatus == LoadMoreStatus.Fail
                || (loadMoreStatus == LoadMoreStatus.Complete && !autoLoadMore)) {
            invokeLoadMore();
        }
    }

    /** The footer shows loading, and the listener is asked once the list has finished its layout. */
    private void invokeLoadMore() {
        loadMoreStatus = LoadMoreStatus.Loading;
        RecyclerView recyclerView = baseQuickAdapter.getRecyclerView();
        if (recyclerView == null) {
            loadMoreListener.onLoadMore();
            return;
        }
        recyclerView.post(() -> {
            baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        });
    }
}
