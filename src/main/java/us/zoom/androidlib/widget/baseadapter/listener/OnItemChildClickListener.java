package us.zoom.androidlib.widget.baseadapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;

/** Told when a view of an item's row, one the adapter named as a child click view, is tapped. */
public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
