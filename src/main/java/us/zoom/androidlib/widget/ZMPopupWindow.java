package us.zoom.androidlib.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The meeting module's popup window: a content view shown over a screen.
 */
public class ZMPopupWindow extends PopupWindow {

    public ZMPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
