package us.zoom.proguard;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import us.zoom.videomeetings.R;

/**
 * A one-line tip across the top of the meeting screen, marginTop pixels below the screen's top
 * (under the status bar and the toolbar). Its text can change while it is shown.
 */
public class TipPopupWindow {
    public final PopupWindow popupWindow;
    public final TextView tipView;
    public final int marginTop;

    public TipPopupWindow(Context context, int marginTop) {
        this.marginTop = marginTop;
        View content = LayoutInflater.from(context).inflate(R.layout.zm_tip_popup, null);
        tipView = content.findViewById(R.id.txtTip);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void updateTip(String tip) {
        tipView.setText(tip);
    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, marginTop);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
