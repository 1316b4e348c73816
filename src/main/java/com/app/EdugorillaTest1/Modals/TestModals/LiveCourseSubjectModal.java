/*
 * Holds one live-course subject row: the subject's text details, its chapters, and an expanded
 * flag, which is the only field that can change after construction.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import com.app.EdugorillaTest1.Modals.ChapterModal;

import java.util.ArrayList;

/**
 * A subject of a live course (its name and teacher) with its chapters, shown expanded or not.
 */
public class LiveCourseSubjectModal {
    private final ArrayList<String> subject_details;
    private final ArrayList<ChapterModal> chapter_details;
    /**
     * Not final: setIsExpanded flips it after construction, so a list showing this subject can
     * record whether its chapters are shown.
     */
    private boolean is_expanded;

    public LiveCourseSubjectModal(ArrayList<String> subject_details, ArrayList<ChapterModal> chapter_details, boolean is_expanded) {
        this.subject_details = subject_details;
        this.chapter_details = chapter_details;
        this.is_expanded = is_expanded;
    }

    public ArrayList<String> getSubjectDetails() {
        return subject_details;
    }

    public ArrayList<ChapterModal> getChapterDetails() {
        return chapter_details;
    }

    public boolean isExpanded() {
        return is_expanded;
    }

    public void setIsExpanded(boolean is_expanded) {
        this.is_expanded = is_expanded;
    }
}
