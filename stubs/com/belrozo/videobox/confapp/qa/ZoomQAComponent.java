/*
 * Stand-in for the meeting engine's Q&A component (native, not rebuilt): this client's webinar
 * role and the open (unanswered) questions, kept in memory.
 */
package com.belrozo.videobox.confapp.qa;

public class ZoomQAComponent {
    public boolean webinarHost;
    public boolean webinarPanelist;
    public final java.util.List<String> openQuestions = new java.util.ArrayList<>();

    public boolean isWebinarHost() {
        return webinarHost;
    }

    public boolean isWebinarPanelist() {
        return webinarPanelist;
    }

    public int getOpenQuestionCount() {
        return openQuestions.size();
    }
}
