package com.belrozo.videobox.confapp.meeting.immersive.model;

import java.util.ArrayList;

/**
 * The host's immersive layout: its templates, one page each.
 */
public class CustomLayout {
    private final ArrayList<CustomTemplate> templates = new ArrayList<>();

    public ArrayList<CustomTemplate> getTemplates() {
        return templates;
    }
}
