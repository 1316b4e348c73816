/*
 * Gives the video menu's action sheet its colors. Rows come from the base adapter and are then
 * painted with a dark background and white text, while binding and click handling stay in the
 * base.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import us.zoom.proguard.VideoMenuItem;
import us.zoom.videomeetings.R;

/**
 * The video menu's list: action rows in light text on the menu's dark background.
 */
public class ZmVideoMenuActionSheetAdapter<T extends VideoMenuItem> extends ZmBaseActionSheetAdapter<T> {

    public ZmVideoMenuActionSheetAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The super call must come first because it makes the TextView row that the next lines
        // color. The cast below holds only because the base builds a TextView.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zm_v1_gray_2150));
        ((TextView) holder.itemView).setTextColor(ContextCompat.getColor(mContext, R.color.zm_white));
        return holder;
    }
}
