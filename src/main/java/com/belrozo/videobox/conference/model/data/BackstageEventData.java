package com.belrozo.videobox.conference.model.data;

/**
 * This client begins joining (true) or leaving (false) the backstage.
 */
public class BackstageEventData {
    public final boolean join;

    public BackstageEventData(boolean join) {
        this.join = join;
    }
}
