/*
 * Keeps its own list, which addAll only appends to, and builds each row as a plain TextView,
 * reusing a recycled TextView when one is offered.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a plain menu: each item shown by its text (toString).
 */
public class ZMMenuAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    /** showSelectedStatus: whether a selected item is marked (these menus mark none). */
    public ZMMenuAdapter(Context context, boolean showSelectedStatus) {
        this.context = context;
    }

    public void addAll(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is in raw pixels, not scaled by screen density.
        view.setPadding(32, 24, 32, 24);
        // String.valueOf renders a null item as the text "null" instead of throwing.
        view.setText(String.valueOf(items.get(position)));
        return view;
    }
}
