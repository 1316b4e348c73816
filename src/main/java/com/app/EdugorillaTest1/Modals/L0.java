package com.app.EdugorillaTest1.Modals;

/**
 * An exam category: its name and its page address, whose sixth "/"-separated part is its id.
 */
public class L0 {
    private final String name;
    private final String url;

    public L0(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
