/*
 * Holds a title and a subtitle, null until set, and a timestamp starting at 0; all three are
 * public and changed through plain setters, with nothing tying the timestamp to the text.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class TimedTitle {
    public String title;
    public String subtitle;
    public long timestamp;

    public TimedTitle() {

    }

    public String getTitle() {
        return title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
