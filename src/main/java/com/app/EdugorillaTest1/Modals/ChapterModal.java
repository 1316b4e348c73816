/*
 * Holds one chapter's class, built in one of two ways. The four-argument constructor sets only the
 * chapter name, schedule date, chapter subject and duration. The long one chains to it and then
 * adds the subject and teacher names, the schedule id, the meeting id and password, and the active
 * and recording flags. An object from the short constructor keeps null for those strings, 0 for
 * the schedule id and false for both flags, so readers of these getters must allow for that.
 */
package com.app.EdugorillaTest1.Modals;

/**
 * A chapter of a live course: its scheduled class, and for a free class its meeting and
 * recording.
 */
public class ChapterModal {
    private String subject_name;
    private String subject_teacher_name;
    /**
     * Final fields are set by both constructors, because the long one always chains to the short
     * one first.
     */
    private final String chapter_name;
    private final String schedule_date;
    private final String chapter_subject;
    private final int duration;
    /**
     * Non-final because only the long constructor assigns this field and the ones below it.
     */
    private int live_class_schedule_id;
    private String zoom_meeting_id;
    private String zoom_meeting_password;
    private boolean class_active;
    private boolean dropbox_video_available;

    public ChapterModal(String chapter_name, String schedule_date, String chapter_subject, int duration) {
        this.chapter_name = chapter_name;
        this.schedule_date = schedule_date;
        this.chapter_subject = chapter_subject;
        this.duration = duration;
    }

    public ChapterModal(String subject_name, String subject_teacher_name, String chapter_name, String schedule_date,
                        String chapter_subject, int duration, int live_class_schedule_id, String zoom_meeting_id,
                        String zoom_meeting_password, boolean class_active, boolean dropbox_video_available) {
        // Must be the first statement so the final fields are assigned exactly once before the
        // extra fields are set.
        this(chapter_name, schedule_date, chapter_subject, duration);
        this.subject_name = subject_name;
        this.subject_teacher_name = subject_teacher_name;
        this.live_class_schedule_id = live_class_schedule_id;
        this.zoom_meeting_id = zoom_meeting_id;
        this.zoom_meeting_password = zoom_meeting_password;
        this.class_active = class_active;
        this.dropbox_video_available = dropbox_video_available;
    }

    public String getSubjectName() {
        return subject_name;
    }

    public String getSubjectTeacherName() {
        return subject_teacher_name;
    }

    public String getChapterName() {
        return chapter_name;
    }

    public String getScheduleDate() {
        return schedule_date;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Reads 0 for a chapter built with the four-argument constructor.
     */
    public int getLiveClassScheduleId() {
        return live_class_schedule_id;
    }

    public String getZoomMeetingId() {
        return zoom_meeting_id;
    }

    public String getZoomMeetingPassword() {
        return zoom_meeting_password;
    }

    public boolean isClassActive() {
        return class_active;
    }

    public boolean isDropboxVideoAvailable() {
        return dropbox_video_available;
    }
}
