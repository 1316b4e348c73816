package com.belrozo.videobox.conference.context;

/**
 * The kinds of UI session a meeting activity holds: the dialogs' session, which hands the meeting's
 * events on to the dialogs and sheets shown on the activity, the invitations session, the
 * immersive view's session, the main thumbnail's and the video effects screen's.
 */
public enum ZmUISessionType {
    Dialog,
    Invitations,
    Immersive,
    Main_Thumbnail,
    Video_Effects,
}
