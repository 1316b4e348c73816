/*
 * Holds a text and a sub text, both null until set, plus a delay starting at 0; all fields are
 * public and settable, and nothing validates or links them.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class DelayedText {
    public String text;

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String subText;
    public long delay = 0l;

    public DelayedText() {
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setText(String s) {
        this.text = s;
    }

    public String getText() {
        return text;
    }
}
