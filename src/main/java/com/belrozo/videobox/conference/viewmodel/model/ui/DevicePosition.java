/*
 * Pairs a RoomDevice with an int position; both fields are final and set once by the constructor,
 * so the pairing cannot change afterwards.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.ptapp.RoomDevice;

public class DevicePosition {

    public final RoomDevice device;
    public final int position;

    public  DevicePosition(RoomDevice device, int position) {
        this.device = device;
        this.position = position;
    }

    public RoomDevice getDevice() {
        return device;
    }

    public int getPosition() {
        return position;
    }
}
