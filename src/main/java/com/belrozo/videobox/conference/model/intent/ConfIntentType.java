package com.belrozo.videobox.conference.model.intent;

/**
 * The screens the meeting module opens outside the meeting screen.
 */
public enum ConfIntentType {
    /** The meeting could not be reached again in time. */
    CALL_TIME_OUT
}
