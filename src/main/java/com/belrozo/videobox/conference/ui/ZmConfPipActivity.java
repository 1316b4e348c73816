package com.belrozo.videobox.conference.ui;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The meeting screen shown picture-in-picture, beside the main meeting screen; the meeting's parts
 * tell the two apart by this type.
 */
public class ZmConfPipActivity extends ZMActivity {
}
