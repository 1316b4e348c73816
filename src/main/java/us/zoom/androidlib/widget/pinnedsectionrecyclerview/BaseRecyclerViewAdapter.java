package us.zoom.androidlib.widget.pinnedsectionrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of data items, one row each; with a header, row 0 is the header and
 * row n shows item n - 1.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {
    public Context mContext;
    public List<T> mData;
    public OnRecyclerViewListener mListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /** Shows a copy of the given items. */
    public void setData(List<T> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /** The listener told of taps and long presses on the rows (the rows hand them on). */
    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        mListener = listener;
    }

    public boolean hasHeader() {
        return false;
    }

    /** The item shown in the row at position, or null for a header row or a row past the items. */
    public T getItem(int position) {
        int index = hasHeader() ? position - 1 : position;
        if (mData == null || index < 0 || index >= mData.size()) {
            return null;
        }
        return mData.get(index);
    }

    /** Replaces the item at the data index and redraws its row. */
    public void update(int position, T data) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return;
        }
        mData.set(position, data);
        notifyItemChanged(hasHeader() ? position + 1 : position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
