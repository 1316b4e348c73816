package com.belrozo.videobox.conference.context;

/**
 * The meeting UI's sessions that take UI commands: a dialog shown over the meeting screen.
 */
public enum ZmUISessionType {
    Dialog,
}
