package com.belrozo.annotate.popup.pages;

/**
 * The whiteboard's pages navigator as the tool strip opens it: a popup on a tablet
 * (PagesPopup), a dialog on a phone (PagesDialog); both show a PagesView.
 */
public interface IBasePages {
}
