/*
 * Holds a setting's name, value and enabled flag, all given to the constructor and each changeable
 * through its own setter.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class SettingEntry {

    public String name;
    public boolean enabled;
    public String value;

    public SettingEntry(String name, String value, boolean enabled) {
        this.name = name;
        this.value = value;
        this.enabled = enabled;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** For the switch to another meeting: its join link, the name to join with and its passcode. */
    public String url;
    public String screenName;
    public String password;

    /**
     * url, screenName and password have getters but no setters, and the constructor leaves them
     * null, so they are filled only by assigning the public fields directly; until then each
     * getter returns null.
     */
    public String getUrl() {
        return url;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getPassword() {
        return password;
    }
}
