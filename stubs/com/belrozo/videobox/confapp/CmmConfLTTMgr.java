/*
 * Stand-in for the meeting engine's live transcription and translation manager (native, not
 * rebuilt), kept in memory: whether the meeting is live transcribed, whether its captions are
 * translated, whether a caption shows its original and translated text together, the language
 * captions are translated into, and the caption languages by id.
 */
package com.belrozo.videobox.confapp;

import android.util.SparseArray;

public class CmmConfLTTMgr {
    public boolean liveTranscriptionOn;
    public boolean translationEnabled;
    public boolean showOriginalAndTranslated;
    public String meetingTranslationLanguage;
    public final SparseArray<String> languages = new SparseArray<>();

    public boolean isShowOriginalAndTranslated() {
        return showOriginalAndTranslated;
    }

    public String getMeetingTranslationLanguage() {
        return meetingTranslationLanguage;
    }

    /** The language's name, or an empty text for an unknown id. */
    public String getLanguageTextFromLangId(int langId) {
        return languages.get(langId, "");
    }

    public void reset() {
        liveTranscriptionOn = translationEnabled = showOriginalAndTranslated = false;
        meetingTranslationLanguage = null;
        languages.clear();
    }
}
