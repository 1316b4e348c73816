/*
 * Stand-in for the meeting engine's language interpretation manager (native, not rebuilt), kept in
 * memory: whether interpretation is on in the meeting and started, whether this client is one of
 * the interpreters, the languages offered (by id) and the language this participant listens to
 * (-1 for the original audio).
 */
package com.belrozo.videobox.confapp;

import android.util.SparseArray;
import android.widget.TextView;

public class InterpretationMgr {
    public boolean enabled;
    public boolean started;
    public boolean interpreter;
    public int participantActiveLan = -1;
    public final SparseArray<ConfAppProtos.CustomInterpreteLanInfo> languages = new SparseArray<>();

    public boolean isInterpretationEnabled() {
        return enabled;
    }

    public boolean isInterpretationStarted() {
        return started;
    }

    public boolean isInterpreter() {
        return interpreter;
    }

    public int getParticipantActiveLan() {
        return participantActiveLan;
    }

    public ConfAppProtos.CustomInterpreteLanInfo getInterpreteLanDetailByIntID(int lanId) {
        return languages.get(lanId);
    }

    /** A language's icon is its short code, drawn as the view's text. */
    public void setIcon(TextView view, String iconContent) {
        view.setText(iconContent);
    }

    public void reset() {
        enabled = started = interpreter = false;
        participantActiveLan = -1;
        languages.clear();
    }
}
