package com.belrozo.videobox.util;

import com.belrozo.videobox.view.GreenRoomListItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import us.zoom.androidlib.utils.ZmStringUtils;

/** Orders backstage users by name as the locale sorts words, case aside. */
public class GreenRoomListItemComparator implements Comparator<GreenRoomListItem> {
    private final Collator collator;

    public GreenRoomListItemComparator(Locale locale) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.SECONDARY);
    }

    /** Gives each item its sort key: its name, trimmed ("" for none). */
    public static void prepare(List<GreenRoomListItem> items) {
        for (GreenRoomListItem item : items) {
            item.sortKey = ZmStringUtils.safeString(item.name).trim();
        }
    }

    @Override
    public int compare(GreenRoomListItem a, GreenRoomListItem b) {
        return collator.compare(a.sortKey, b.sortKey);
    }
}
