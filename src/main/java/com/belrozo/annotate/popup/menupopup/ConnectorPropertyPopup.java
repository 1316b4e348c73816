/*
 * Shows two independent pairs of toggles for connectors: thin or thick thickness, and solid or
 * dashed line type. A tap on a toggle first marks it selected and its partner unselected. It then
 * reports the new value to the listener. The public setters change only the selection and do not
 * notify the listener, so they can show a state set from elsewhere without echoing it back.
 */
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.annotate.popup.BaseToolbarPopup;

import us.zoom.videomeetings.R;

public class ConnectorPropertyPopup extends BaseToolbarPopup implements View.OnClickListener {

    /**
     * Line-type and thickness constants share the values 0 and 1, so taps are routed by view id
     * rather than by value.
     */
    public static final int SOLID_LINE = 0;
    public static final int DASHED_LINE = 1;

    public static final int THIN = 0;
    public static final int THICK = 1;

    public ImageView mIvSolid;
    public ImageView mIvDashed;
    public ImageView mIvThin;
    public ImageView mIvThick;

    public OnConnectorPropertyChangeListener mListener;

    /**
     * If there is no content view, the constructor returns early with all views null. The setters
     * then do nothing and no taps arrive.
     */
    public ConnectorPropertyPopup(Context context) {
        super(context);
        View rootView = getContentView();
        if (rootView == null) {
            return;
        }
        mIvThin = rootView.findViewById(R.id.ivThin);
        if (mIvThin != null) {
            mIvThin.setOnClickListener(this);
        }
        mIvThick = rootView.findViewById(R.id.ivThick);
        if (mIvThick != null) {
            mIvThick.setOnClickListener(this);
        }

        mIvSolid = rootView.findViewById(R.id.ivSolid);
        if (mIvSolid != null) {
            mIvSolid.setOnClickListener(this);
        }

        mIvDashed = rootView.findViewById(R.id.ivDashed);
        if (mIvDashed != null) {
            mIvDashed.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_menu_popup_connector_property;
    }

    /**
     * Each branch updates the selection before notifying, so the popup already shows the new state
     * while the listener runs. Taps on other views do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivThin) {
            setThickness(THIN);
            if (mListener != null) {
                mListener.onThicknessChange(THIN);
            }
        } else if (id == R.id.ivThick) {
            setThickness(THICK);
            if (mListener != null) {
                mListener.onThicknessChange(THICK);
            }
        } else if (id == R.id.ivSolid) {
            setLineType(SOLID_LINE);
            if (mListener != null) {
                mListener.onLineTypeChange(SOLID_LINE);
            }
        } else if (id == R.id.ivDashed) {
            setLineType(DASHED_LINE);
            if (mListener != null) {
                mListener.onLineTypeChange(DASHED_LINE);
            }
        }
    }

    /**
     * Selects at most one of the pair; a value that is neither constant, such as 2, deselects
     * both.
     */
    public void setLineType(int type) {
        if (mIvSolid != null) {
            mIvSolid.setSelected(type == SOLID_LINE);
        }
        if (mIvDashed != null) {
            mIvDashed.setSelected(type == DASHED_LINE);
        }
    }

    public void setListener(OnConnectorPropertyChangeListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Same rule as setLineType: only THIN or THICK selects a view, and any other value leaves both
     * unselected.
     */
    public void setThickness(int thickness) {
        if (mIvThin != null) {
            mIvThin.setSelected(thickness == THIN);
        }
        if (mIvThick != null) {
            mIvThick.setSelected(thickness == THICK);
        }
    }

    public interface OnConnectorPropertyChangeListener {
        void onThicknessChange(int thickness);
        void onLineTypeChange(int type);
    }
}
