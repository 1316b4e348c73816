package com.belrozo.videobox.conference.model;

/**
 * The meeting screen's dialogs that a view model asks the dialog proxy to show.
 */
public enum ZmDialogFragmentType {
    /** Pause, resume or stop the recording. */
    RecordControl,
    /** Where the meeting is live streamed, and stopping the stream. */
    LiveStreamDialog,
    /** Choose the interpretation language to listen to. */
    LanguageInterpretationDialog,
    /** The meeting is archived. */
    ARCHIVE_REMINDER,
    /** The meeting started (or stopped) being broadcast over NDI. */
    NDI_BROADCAST_STATUS_CHANGED,
    /** The meeting is being recorded. */
    RECORDING_REMINDER_DIALOG
}
