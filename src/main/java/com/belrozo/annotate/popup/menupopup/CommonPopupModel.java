/*
 * Holds one immutable popup choice: the value reported when it is picked, the drawable shown for
 * it and the string resource used as its content description.
 */
package com.belrozo.annotate.popup.menupopup;

public class CommonPopupModel {

    public final int value;
    public final int srcResId;
    public final int contentDesResId;

    public CommonPopupModel(int value, int srcResId, int contentDesResId) {
        this.value = value;
        this.srcResId = srcResId;
        this.contentDesResId = contentDesResId;

    }

    public int getContentDesResId() {
        return contentDesResId;
    }

    public int getSrcResId() {
        return srcResId;
    }

    public int getValue() {
        return value;
    }
}
