package com.belrozo.annotate.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belrozo.annotate.ZmAnnotationMgr;

/**
 * A popup of the whiteboard (a toolbar popup, a menu bar or one of their pickers): its layout
 * (getLayoutId) as content, wrapped to its size. While shown it is among the annotation session's
 * popups, which the session closes together, and it keeps where it was placed (showLocX,
 * showLocY), so that the pickers it opens from its buttons are placed in the screen's pixels.
 * Unless told otherwise, a touch outside it closes it.
 */
public abstract class BaseToolbarPopup extends PopupWindow {
    public int showLocX;
    public int showLocY;

    public BaseToolbarPopup(Context context) {
        this(context, true);
    }

    public BaseToolbarPopup(Context context, boolean dismissOnTouchOutside) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(dismissOnTouchOutside);
        setFocusable(dismissOnTouchOutside);
    }

    public abstract int getLayoutId();

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showLocX = x;
        showLocY = y;
        super.showAtLocation(parent, gravity, x, y);
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr != null) {
            mgr.addPopup(this);
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        showLocX = x;
        showLocY = y;
        super.update(x, y, width, height, force);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr != null) {
            mgr.removePopup(this);
        }
    }

    /** Shows it under the anchor, a button of a popup shown at (x, y), or above it where there is no room. */
    public void showMenubarPopup(View anchor, int x, int y) {
        PopupShowUtils.showBottomPopup(this, getContentView().getContext(), anchor, 0, x, y);
    }
}
