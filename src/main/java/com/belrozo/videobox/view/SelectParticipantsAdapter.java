package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.belrozo.videobox.confapp.meeting.SelectHostItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * List of meeting participants to pick from: reloadAll reads them again, setFilter keeps those
 * whose screen name holds the text (any case). getCount counts the shown rows, getAllCount all.
 */
public abstract class SelectParticipantsAdapter extends BaseAdapter {
    public final Context context;
    public final List<SelectHostItem> allItems = new ArrayList<>();
    public final List<SelectHostItem> shownItems = new ArrayList<>();
    public String filter;

    public SelectParticipantsAdapter(Context context) {
        this.context = context;
    }

    /** The participants that may be picked now. */
    protected abstract List<SelectHostItem> loadItems();

    public void reloadAll() {
        allItems.clear();
        allItems.addAll(loadItems());
        applyFilter();
    }

    public void setFilter(String filter) {
        this.filter = filter;
        applyFilter();
        notifyDataSetChanged();
    }

    private void applyFilter() {
        shownItems.clear();
        String key = ZmStringUtils.safeString(filter).trim().toLowerCase(Locale.getDefault());
        for (SelectHostItem item : allItems) {
            if (ZmStringUtils.safeString(item.getScreenName()).toLowerCase(Locale.getDefault()).contains(key)) {
                shownItems.add(item);
            }
        }
    }

    /** Drops the participants and the filter. */
    public void reset() {
        filter = null;
        allItems.clear();
        shownItems.clear();
        notifyDataSetChanged();
    }

    public int getAllCount() {
        return allItems.size();
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public SelectHostItem getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return shownItems.get(position).getUserId();
    }
}
