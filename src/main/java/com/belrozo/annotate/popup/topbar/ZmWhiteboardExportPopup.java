/*
 * Shows the whiteboard export menu and handles its PDF and PNG entries. The constructor attaches
 * this popup as the click handler of each entry the layout contains; onClick then notifies the
 * OnExportListener and dismisses the popup.
 */
package com.belrozo.annotate.popup.topbar;

import android.content.Context;
import android.view.View;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.BaseToolbarPopup;

import us.zoom.videomeetings.R;

public class ZmWhiteboardExportPopup extends BaseToolbarPopup implements View.OnClickListener {

    /**
     * Set through setListener; it may stay null, and each callback site checks for that.
     */
    public OnExportListener mListener;

    public interface OnExportListener {
        void onExportClick();
    }

    public ZmWhiteboardExportPopup(Context context) {
        super(context);

        View contentView = getContentView();
        if (contentView == null) {
            // With no content view, neither entry gets a click handler.
            return;
        }

        View tvExportPDF = contentView.findViewById(R.id.tvExportPDF);
        if (tvExportPDF != null) {
            tvExportPDF.setOnClickListener(this);
        }
        View tvExportPNG = contentView.findViewById(R.id.tvExportPNG);
        if (tvExportPNG != null) {
            tvExportPNG.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_popup_export;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // A PDF click only notifies the listener; no export call is made here.
        if (v.getId() == R.id.tvExportPDF) {
            if (mListener != null) {
                mListener.onExportClick();
            }
        } else if(v.getId() == R.id.tvExportPNG) {
            ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
            // When no manager instance exists, the method returns before notifying the listener or
            // dismissing, so the popup stays open.
            if (annotationMgr == null) {
                return;
            }
            // 1 = PNG export format
            annotationMgr.getAnnoUIControllerMgr().onExport(1);
            if(mListener != null) {
                mListener.onExportClick();
            }
        } else {
            // A click on any other view leaves the popup open.
            return;
        }
        dismiss();
    }

    public void setListener(OnExportListener listener) {
        this.mListener = listener;
    }
}
