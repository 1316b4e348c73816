/*
 * Shows the whiteboard overflow menu with an export entry and a feedback entry, dismissing the
 * popup before forwarding each tap to the OnMoreListener. The export entry is hidden when
 * AnnoUtil.canExport() is false, though its click handler is still attached.
 */
package com.belrozo.annotate.popup.topbar;

import android.content.Context;
import android.view.View;

import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.popup.BaseToolbarPopup;

import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public class ZmWhiteboardMorePopup extends BaseToolbarPopup implements View.OnClickListener {

    public OnMoreListener mListener;

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_popup_more;
    }

    public interface OnMoreListener {
        void onExport();

        void onFeedback();
    }

    public ZmWhiteboardMorePopup(Context context) {
        super(context, false);
        View llImport = getContentView().findViewById(R.id.llImport);
        if (llImport != null) {
            llImport.setOnClickListener(this);
        }
        View llFeedback = getContentView().findViewById(R.id.llFeedback);
        if (llFeedback != null) {
            llFeedback.setOnClickListener(this);
        }
        boolean canExport = AnnoUtil.canExport();
        if (llImport != null) {
            llImport.setVisibility(canExport ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Taps that ZmUIUtils.isFastClick flags are dropped before any dismiss or callback.
        if (ZmUIUtils.isFastClick(v)) {
            return;
        }
        // The llImport entry calls onExport, not an import callback; the popup is dismissed before
        // the listener runs.
        if (v.getId() == R.id.llImport) {
            dismiss();
            if (mListener != null) {
                mListener.onExport();
            }
        } else if (v.getId() == R.id.llFeedback) {
            dismiss();
            if (mListener != null) {
                mListener.onFeedback();
            }
        }
    }

    /**
     * A null listener is allowed, and the clicks then only dismiss the popup.
     */
    public void setListener(OnMoreListener listener) {
        this.mListener = listener;
    }
}
