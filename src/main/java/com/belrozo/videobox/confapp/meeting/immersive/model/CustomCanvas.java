package com.belrozo.videobox.confapp.meeting.immersive.model;

/**
 * An immersive template's canvas: its size, which its items' places are measured in.
 */
public class CustomCanvas extends CustomDataModel {
    public CustomCanvas(int width, int height) {
        super("canvas", 0, 0, width, height, 0);
    }
}
