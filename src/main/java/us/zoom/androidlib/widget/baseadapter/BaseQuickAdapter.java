package us.zoom.androidlib.widget.baseadapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the meeting module's list adapters: a RecyclerView adapter over items of type T.
 */
public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
