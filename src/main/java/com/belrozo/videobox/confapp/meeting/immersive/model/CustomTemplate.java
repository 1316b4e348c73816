package com.belrozo.videobox.confapp.meeting.immersive.model;

/**
 * One template of the host's immersive view: its id and its canvas (an empty one by default).
 */
public class CustomTemplate {
    private final String id;
    private final CustomCanvas canvas;

    public CustomTemplate() {
        this("default", new CustomCanvas(0, 0));
    }

    public CustomTemplate(String id, CustomCanvas canvas) {
        this.id = id;
        this.canvas = canvas;
    }

    public String getId() {
        return id;
    }

    public CustomCanvas getCanvas() {
        return canvas;
    }
}
