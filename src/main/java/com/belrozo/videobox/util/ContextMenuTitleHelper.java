package com.belrozo.videobox.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * The title of a context menu: its title, with a subtitle under it when there is one.
 */
public class ContextMenuTitleHelper {
    public static View createTitleView(Context context, CharSequence subtitle, CharSequence title) {
        TextView view = new TextView(context);
        view.setPadding(32, 32, 32, 16);
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
        view.setText(subtitle == null ? title : title + "\n" + subtitle);
        return view;
    }
}
