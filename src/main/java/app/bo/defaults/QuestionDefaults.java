/*
 * Static fallback answers for PollingQuestion queries, each ignoring the question passed in. The
 * required and case-sensitivity flags report true, counts report 0, and lookups, text, image and
 * range getters return null. The answer setter and checker return false. A caller relying on these
 * sees an empty question that accepts no answer.
 */
package app.bo.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.PollingAnswer;
import us.zoom.proguard.PollingQuestion;

public final class QuestionDefaults {
    /**
     * Returns true for any question, so a caller using this fallback treats every question as
     * mandatory.
     */
    public static boolean isRequired(@NonNull PollingQuestion ques) {
        return true;
    }

    public static boolean isCaseSensitive(@NonNull PollingQuestion ques) {
        return true;
    }

    public static @Nullable String getSerialNumber(@NonNull PollingQuestion ques) {
        return null;
    }

    public static @Nullable String getQuestionSubText(@NonNull PollingQuestion ques) {
        return null;
    }

    /**
     * With a count of 0, a caller looping from 0 up to this count never reaches getRightAnswerAt;
     * getSubQuestionCount and getSubQuestionAt pair up the same way.
     */
    public static int getRightAnswerCount(@NonNull PollingQuestion ques) {
        return 0;
    }

    public static @Nullable PollingAnswer getRightAnswerAt(@NonNull PollingQuestion ques, int index) {
        return null;
    }

    public static @Nullable PollingAnswer getRightAnswerById(@NonNull PollingQuestion ques, @NonNull String id) {
        return null;
    }

    public static int getSubQuestionCount(@NonNull PollingQuestion ques) {
        return 0;
    }

    public static @Nullable PollingQuestion getSubQuestionAt(@NonNull PollingQuestion ques, int index) {
        return null;
    }

    public static @Nullable PollingQuestion getSubQuestionById(@NonNull PollingQuestion ques, @NonNull String id) {
        return null;
    }

    /**
     * Stores nothing and returns false for any answer, including null, so getTextAnswer still
     * returns null afterwards.
     */
    public static boolean setTextAnswer(@NonNull PollingQuestion ques, @Nullable String answer) {
        return false;
    }

    public static @Nullable String getTextAnswer(@NonNull PollingQuestion ques) {
        return null;
    }

    /**
     * Returns false whatever the answer or strictCheck value, so no answer passes this check.
     */
    public static boolean chekAnswer(@NonNull PollingQuestion ques, String answer, boolean strictCheck) {
        return false;
    }

    /**
     * Returns null rather than an array, so a caller must null-check before indexing; getImageSize
     * below behaves the same way.
     */
    public static int[] getCharactersLengthRange(@NonNull PollingQuestion ques) {
        return null;
    }

    public static @Nullable String getImagePath(@NonNull PollingQuestion ques) {
        return null;
    }

    public static @Nullable String getImageDescription(@NonNull PollingQuestion ques) {
        return null;
    }

    public static int[] getImageSize(@NonNull PollingQuestion ques) {
        return null;
    }

    public static int getAnsweredCount(@NonNull PollingQuestion ques) {
        return 0;
    }
}
