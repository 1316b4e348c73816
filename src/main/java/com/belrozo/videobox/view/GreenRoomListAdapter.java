/*
 * Holds the green room entries behind a list widget and edits them in place: entries are added,
 * narrowed by a keyword, sorted, and updated or removed by webinar id through event codes. getView
 * lets each entry build its own row from the adapter's context and the recycled view. None of the
 * mutating methods notify observers, so the list on screen changes only after the caller asks for
 * a refresh.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrozo.videobox.util.GreenRoomListItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmLocaleUtils;
import us.zoom.androidlib.utils.ZmStringUtils;

public class GreenRoomListAdapter extends BaseAdapter {
    public static final String TAG = "GreenRoomListAdapter";
    public Context mContext;
    public List<GreenRoomListItem> mItems = new ArrayList();

    public GreenRoomListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Linear scan that returns the first index whose webinarId matches, or -1, so when ids repeat
     * only the first entry is found.
     */
    private int findItem(long webinarId) {
        int i = 0;
        for (GreenRoomListItem item : this.mItems) {
            if (item.webinarId == webinarId) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public void addItem(GreenRoomListItem item) {
        this.mItems.add(item);
    }

    public void addItems(List<GreenRoomListItem> list) {
        this.mItems.addAll(list);
    }

    public void clear() {
        this.mItems.clear();
    }

    /**
     * An empty or null keyword leaves the list untouched. Otherwise non-matching entries are
     * deleted from mItems, so the filter can't be undone without re-adding them.
     */
    public void filter(String keyword) {
        if (!ZmStringUtils.isEmptyOrNull(keyword)) {
            // Walking from the end keeps the indices of entries not yet visited stable while
            // entries are removed.
            for (int size = this.mItems.size() - 1; size >= 0; size--) {
                GreenRoomListItem item = this.mItems.get(size);
                String name = item.name;
                if (name == null) {
                    name = "";
                }
                // Only the name is lowercased, using the default locale, and the keyword is used
                // as given. A null name counts as empty, so any non-empty keyword drops it.
                if (!name.toLowerCase(ZmLocaleUtils.getLocalDefault()).contains(keyword)) {
                    this.mItems.remove(size);
                }
            }
        }
    }

    public int getCount() {
        return this.mItems.size();
    }

    public Object getItem(int i) {
        return this.mItems.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        GreenRoomListItem item = (GreenRoomListItem) getItem(i);
        if (item == null) {
            return null;
        }
        return item.getView(this.mContext, view);
    }

    public void removeItem(long webinarId) {
        int findItem = findItem(webinarId);
        if (findItem >= 0 && findItem < this.mItems.size()) {
            this.mItems.remove(findItem);
        }
    }

    public void sort() {
        GreenRoomListItemComparator.prepare(this.mItems);
        Collections.sort(this.mItems, new GreenRoomListItemComparator(ZmLocaleUtils.getLocalDefault()));
    }

    /**
     * Event 1 removes the entry with this webinarId, event 2 replaces it in place or appends it
     * when absent, and any other event only logs. Example: with ids [5, 7], event 2 for id 9 gives
     * [5, 7, 9], and event 2 for id 7 replaces index 1.
     */
    public void updateItem(GreenRoomListItem item, int i) {
        int findItem = findItem(item.webinarId);
        StringBuilder sb = new StringBuilder();
        sb.append("updateItem: id = ");
        sb.append(item.id);
        sb.append(", webinarId = ");
        sb.append(item.webinarId);
        sb.append(", position = ");
        sb.append(findItem);
        sb.append(", event = ");
        sb.append(i);
        ZMLog.d(TAG, sb.toString(), new Object[0]);
        if (i == 1) {
            removeItem(item.webinarId);
        } else if (i == 2) {
            if (findItem < 0 || findItem >= this.mItems.size()) {
                this.mItems.add(item);
                return;
            }
            this.mItems.set(findItem, item);
        }
    }
}
