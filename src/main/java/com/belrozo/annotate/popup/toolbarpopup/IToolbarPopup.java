package com.belrozo.annotate.popup.toolbarpopup;

/**
 * A popup opened from the whiteboard's tool strip: the annotation session closes these on their
 * own (as the screen's size changes) as well as with the other popups.
 */
public interface IToolbarPopup {
}
