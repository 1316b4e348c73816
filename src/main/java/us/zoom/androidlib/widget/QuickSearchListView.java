package us.zoom.androidlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

/**
 * A list with a quick-search index: the list view it holds, the titles of its index categories
 * and whether the index is offered.
 */
public class QuickSearchListView extends LinearLayout {
    private final ListView listView;
    private final Map<Character, String> categoryTitles = new HashMap<>();
    private boolean quickSearchEnabled = true;

    public QuickSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public Object getItemAtPosition(int position) {
        return listView.getItemAtPosition(position);
    }

    /** Redraws the rows, whose data may have changed while the list was away. */
    public void onResume() {
        if (listView.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    /** Title shown for the index category key; null shows the key itself. */
    public void setCategoryTitle(char key, String title) {
        categoryTitles.put(key, title);
    }

    public boolean isQuickSearchEnabled() {
        return quickSearchEnabled;
    }

    public void setQuickSearchEnabled(boolean enabled) {
        quickSearchEnabled = enabled;
    }

    public void hideDiver() {
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    public void setTransparentBg() {
        setBackgroundColor(Color.TRANSPARENT);
        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setCacheColorHint(Color.TRANSPARENT);
    }
}
