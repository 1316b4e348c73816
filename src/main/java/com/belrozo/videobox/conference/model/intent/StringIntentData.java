package com.belrozo.videobox.conference.model.intent;

/**
 * The text a screen opened by ConfIntentWrapper shows.
 */
public class StringIntentData {
    public final String data;

    public StringIntentData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
