package us.zoom.androidlib.widget.baseadapter.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import us.zoom.androidlib.widget.baseadapter.BaseViewHolder;
import us.zoom.androidlib.widget.baseadapter.module.BaseLoadMoreModule;

/**
 * The footer row of a list that loads more: one view for each state (loading, more to load, no
 * more, failed), of which the state's own view alone shows.
 */
public abstract class BaseLoadMoreView {

    @NonNull
    public abstract View getRootView(@NonNull ViewGroup parent);

    @NonNull
    public abstract View getLoadingView(@NonNull BaseViewHolder holder);

    @NonNull
    public abstract View getLoadComplete(@NonNull BaseViewHolder holder);

    @NonNull
    public abstract View getLoadEndView(@NonNull BaseViewHolder holder);

    @NonNull
    public abstract View getLoadFailView(@NonNull BaseViewHolder holder);

    public void convert(@NonNull BaseViewHolder holder, @NonNull BaseLoadMoreModule.LoadMoreStatus status) {
        getLoadingView(holder).setVisibility(status == BaseLoadMoreModule.LoadMoreStatus.Loading ? View.VISIBLE : View.GONE);
        getLoadComplete(holder).setVisibility(status == BaseLoadMoreModule.LoadMoreStatus.Complete ? View.VISIBLE : View.GONE);
        getLoadEndView(holder).setVisibility(status == BaseLoadMoreModule.LoadMoreStatus.End ? View.VISIBLE : View.GONE);
        getLoadFailView(holder).setVisibility(status == BaseLoadMoreModule.LoadMoreStatus.Fail ? View.VISIBLE : View.GONE);
    }
}
