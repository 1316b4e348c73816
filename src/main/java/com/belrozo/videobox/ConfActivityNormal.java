package com.belrozo.videobox;

/**
 * The meeting screen as opened for a joined meeting (the normal, not picture-in-picture, form).
 */
public class ConfActivityNormal extends ConfActivity {
}
