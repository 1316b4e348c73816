package com.belrozo.videobox.conference.model.message;

/**
 * Messages the meeting's own screens send one another (not from the engine): a promote to panelist
 * or a change back to attendee of a user has been asked for (data: the user's id); the camera is
 * about to switch, or has switched, in the scene shown.
 */
public enum ZmConfInnerMsgType {
    PROMOTE_OR_DOWNGRADE,
    IN_SCENE_BEFORE_SWITCH_CAMERA,
    IN_SCENE_AFTER_SWITCH_CAMERA,
}
