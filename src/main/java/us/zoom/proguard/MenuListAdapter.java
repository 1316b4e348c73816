/*
 * Shows each selectable item as one text row holding its label. The selected item gets a mark
 * after its label and a spoken description after its label.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a menu of selectable items: each its label, the selected one marked.
 */
public class MenuListAdapter<T extends SelectableMenuItem> extends BaseAdapter {
    private final Context context;
    /**
     * The rows in order. They only grow, through addAll.
     */
    private final List<T> items = new ArrayList<>();

    public MenuListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the list after any rows already held rather than replacing them, then notifies so
     * the list redraws.
     */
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
        // Positions outside the rows give null, for example -1 or getCount().
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView. Otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        T item = items.get(position);
        view.setPadding(32, 24, 32, 24);
        // A selected item labelled "Speaker" reads "Speaker", two spaces and the mark. An
        // unselected one reads "Speaker" alone.
        view.setText(item.isSelected() ? item.getLabel() + "  \u2713" : item.getLabel());
        view.setContentDescription(item.isSelected() ? item.getLabel() + ", " + item.getSelectedDescription() : item.getLabel());
        return view;
    }
}
