/*
 * Stand-in for the meeting engine's room device (a meeting room system this client can call;
 * native, not rebuilt). Nothing is asked of it yet beyond being kept with its list position.
 */
package com.belrozo.videobox.ptapp;

public class RoomDevice {
}
