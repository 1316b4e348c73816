/*
 * Immutable record of one live-class schedule entry that can travel between Android components as
 * a Parcelable. writeToParcel writes the seventeen fields in declaration order, and the Parcel
 * constructor reads them back in that same order through the main constructor. The two must change
 * together: adding, removing or reordering a field on only one side shifts every later read and
 * scrambles the rebuilt object.
 */
package com.app.EdugorillaTest1.Modals;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scheduled live class: an upcoming event on the courses page, or a class of a bought course.
 */
public class UpcomingEventsModal implements Parcelable {
    private final String course_name;
    private final String subject_name;
    private final String lecture_name;
    private final String teacher_name;
    private final String startdate;
    private final boolean purchased;
    private final boolean drop_box_video_available;
    private final int attendee_count;
    private final int duration;
    private final String meeting_id;
    private final String meeting_password;
    private final int schedule_id;
    private final String language;
    private final int live_course_id;
    private final String subject_id;
    /**
     * Boxed, unlike the other flags, so it can hold null as a third state; isDemoAvailable returns
     * it unchanged, and unboxing a null into a boolean throws NullPointerException.
     */
    private final Boolean demo_available;
    private final boolean free;

    public UpcomingEventsModal(String course_name, String subject_name, String lecture_name, String teacher_name, String startdate,
                               boolean purchased, boolean drop_box_video_available, int attendee_count, int duration,
                               String meeting_id, String meeting_password, int schedule_id, String language, int live_course_id,
                               String subject_id, Boolean demo_available, boolean free) {
        this.course_name = course_name;
        this.subject_name = subject_name;
        this.lecture_name = lecture_name;
        this.teacher_name = teacher_name;
        this.startdate = startdate;
        this.purchased = purchased;
        this.drop_box_video_available = drop_box_video_available;
        this.attendee_count = attendee_count;
        this.duration = duration;
        this.meeting_id = meeting_id;
        this.meeting_password = meeting_password;
        this.schedule_id = schedule_id;
        this.language = language;
        this.live_course_id = live_course_id;
        this.subject_id = subject_id;
        this.demo_available = demo_available;
        this.free = free;
    }

    protected UpcomingEventsModal(Parcel in) {
        // Reads in exactly the order writeToParcel writes: five strings, two flag bytes, attendee
        // count and duration, meeting id and password, schedule id, language, course id, subject
        // id, the demo flag, then the free byte. Any nonzero byte reads as true.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readByte() != 0,
                in.readByte() != 0, in.readInt(), in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(),
                in.readInt(), in.readString(), (Boolean) in.readValue(Boolean.class.getClassLoader()), in.readByte() != 0);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, as when one is put in an Intent
     * extra or Bundle; newArray returns a typed array of the requested size filled with nulls.
     */
    public static final Creator<UpcomingEventsModal> CREATOR = new Creator<UpcomingEventsModal>() {
        @Override
        public UpcomingEventsModal createFromParcel(Parcel in) {
            return new UpcomingEventsModal(in);
        }

        @Override
        public UpcomingEventsModal[] newArray(int size) {
            return new UpcomingEventsModal[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(course_name);
        dest.writeString(subject_name);
        dest.writeString(lecture_name);
        dest.writeString(teacher_name);
        dest.writeString(startdate);
        dest.writeByte((byte) (purchased ? 1 : 0));
        dest.writeByte((byte) (drop_box_video_available ? 1 : 0));
        dest.writeInt(attendee_count);
        dest.writeInt(duration);
        dest.writeString(meeting_id);
        dest.writeString(meeting_password);
        dest.writeInt(schedule_id);
        dest.writeString(language);
        dest.writeInt(live_course_id);
        dest.writeString(subject_id);
        // writeValue records a type marker before the value, so a null demo flag is written and
        // read back as null. It must stay paired with readValue in the Parcel constructor.
        dest.writeValue(demo_available);
        dest.writeByte((byte) (free ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public String getCourseName() {
        return course_name;
    }

    public String getSubjectName() {
        return subject_name;
    }

    public String getLectureName() {
        return lecture_name;
    }

    public String getTeacherName() {
        return teacher_name;
    }

    public String getStartdate() {
        return startdate;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isDropBoxVideoAvailable() {
        return drop_box_video_available;
    }

    public int getAttendeeCount() {
        return attendee_count;
    }

    public int getDuration() {
        return duration;
    }

    public String getMeetingId() {
        return meeting_id;
    }

    public String getMeetingPassword() {
        return meeting_password;
    }

    public int getScheduleId() {
        return schedule_id;
    }

    public String getLanguage() {
        return language;
    }

    public int getLiveCourseId() {
        return live_course_id;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public Boolean isDemoAvailable() {
        return demo_available;
    }

    public boolean isFree() {
        return free;
    }
}
