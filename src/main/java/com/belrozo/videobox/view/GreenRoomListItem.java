package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A user in the webinar's backstage as its list shows them: the user's id there and in the
 * webinar, and name (sortKey, for ordering, is set by GreenRoomListItemComparator.prepare).
 */
public class GreenRoomListItem {
    public final long id;
    public final long webinarId;
    public final String name;
    public String sortKey = "";

    public GreenRoomListItem(long id, long webinarId, String name) {
        this.id = id;
        this.webinarId = webinarId;
        this.name = name;
    }

    public View getView(Context context, View convertView) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
        view.setText(name);
        return view;
    }
}
