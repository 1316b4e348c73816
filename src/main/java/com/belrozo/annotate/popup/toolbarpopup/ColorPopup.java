package com.belrozo.annotate.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import com.belrozo.annotate.popup.menubar.CommonSimpleMenuBar;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

import java.util.ArrayList;

/**
 * The tool strip's colour picker: the whiteboard's colours (CommonSimpleMenuBar.sColorList) in
 * rows of four; each colour's toolbar icon shows on the strip's colour button.
 */
public class ColorPopup extends MenuListPopup implements IToolbarPopup {

    public ColorPopup(Context context) {
        super(context, 4);
        ArrayList<CommonPopupModel> models = new ArrayList<>();
        for (int[] item : CommonSimpleMenuBar.sColorList) {
            models.add(new CommonPopupModel(item[0], item[1], item[2]));
        }
        setData(models);
    }

    /** The toolbar icon of the opaque colour, or View.NO_ID for a colour not offered. */
    public static int getToolbarResIdByColor(int color) {
        for (int[] item : CommonSimpleMenuBar.sColorList) {
            if (item[0] == color) {
                return item[1];
            }
        }
        return View.NO_ID;
    }
}
