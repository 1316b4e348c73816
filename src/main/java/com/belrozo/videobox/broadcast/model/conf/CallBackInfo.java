package com.belrozo.videobox.broadcast.model.conf;

import java.io.Serializable;

/**
 * A room system to call back: its address, and its place in the list of rooms.
 */
public class CallBackInfo implements Serializable {
    public final String address;
    public final int position;

    public CallBackInfo(String address, int position) {
        this.address = address;
        this.position = position;
    }
}
