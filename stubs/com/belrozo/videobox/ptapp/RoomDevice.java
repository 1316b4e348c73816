/*
 * Stand-in for the meeting engine's room device (a meeting room system this client can call;
 * native, not rebuilt): its name and its address, kept with its list position.
 */
package com.belrozo.videobox.ptapp;

public class RoomDevice {
    public String displayName;
    public String address;

    public String getDisplayName() {
        return displayName;
    }

    public String getAddress() {
        return address;
    }
}
