/*
 * Shows a full-width, one-line notice that the immersive view is downloading, as a popup window
 * over the activity. show places it at the top edge, pushed down by the offset fixed at
 * construction, and dismiss removes it.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The bar telling that the host's immersive view is downloading, just below the top bar.
 */
public class ZmImmersiveDownloadBar {
    private final PopupWindow popup;
    /**
     * Distance in pixels from the top, passed as the y of showAtLocation so the bar sits below
     * whatever takes that height.
     */
    private final int topOffset;

    public ZmImmersiveDownloadBar(ZMActivity activity, int topOffset) {
        this.topOffset = topOffset;
        TextView text = new TextView(activity);
        text.setText(R.string.zm_msg_immersive_downloading);
        text.setBackgroundResource(R.color.zm_render_share_tile);
        text.setTextColor(activity.getResources().getColor(R.color.zm_render_tile_text));
        popup = new PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View parent) {
        // Gravity.TOP with x 0 anchors the bar to the top edge. The parent view only supplies the
        // window to show in.
        popup.showAtLocation(parent, Gravity.TOP, 0, topOffset);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
