/*
 * Carries one live course between screens as a Parcelable. The constructor takes its two flags as
 * boxed Booleans and stores them as primitives. writeToParcel and the Parcel constructor must use
 * the same field order, because a Parcel is read back by position. The subject list is never
 * written, so a course rebuilt from a Parcel always has a null list.
 */
package com.app.EdugorillaTest1.Modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.EdugorillaTest1.Modals.TestModals.LiveCourseSubjectModal;

import java.util.ArrayList;

/**
 * A live-class course as the courses lists show it, bought or not. The bundle picker also makes
 * one for each live course of a bundle, with its subjects, and states neither flag (both read
 * false then).
 */
public class LiveCoursesModal implements Parcelable {
    private final int live_course_id;
    private final String live_class_title;
    private final String start_date;
    private final String end_date;
    private final String thumbnail_url;
    private final int total_price;
    private final int current_price;
    private final String language;
    private final boolean purchased;
    private final boolean is_demo_available;
    private final ArrayList<LiveCourseSubjectModal> live_class_modal_list;

    public LiveCoursesModal(int live_course_id, String live_class_title, String start_date, String end_date, String thumbnail_url,
                            int total_price, int current_price, String language, Boolean purchased, Boolean is_demo_available,
                            ArrayList<LiveCourseSubjectModal> live_class_modal_list) {
        this.live_course_id = live_course_id;
        this.live_class_title = live_class_title;
        this.start_date = start_date;
        this.end_date = end_date;
        this.thumbnail_url = thumbnail_url;
        this.total_price = total_price;
        this.current_price = current_price;
        this.language = language;
        // Boolean.TRUE.equals turns null into false, so a caller that passes null for either flag
        // gets false instead of an unboxing error.
        this.purchased = Boolean.TRUE.equals(purchased);
        this.is_demo_available = Boolean.TRUE.equals(is_demo_available);
        this.live_class_modal_list = live_class_modal_list;
    }

    protected LiveCoursesModal(Parcel in) {
        // Reads in exactly the order writeToParcel writes: an int, four strings, two ints, a
        // string, then two bytes, with each byte read as true when it is nonzero. The final null
        // is the subject list.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(),
                in.readString(), in.readByte() != 0, in.readByte() != 0, null);
    }

    /**
     * Android rebuilds the object through this CREATOR when it reads a Parcel. newArray only
     * allocates an array of the given size, with every slot empty.
     */
    public static final Creator<LiveCoursesModal> CREATOR = new Creator<LiveCoursesModal>() {
        @Override
        public LiveCoursesModal createFromParcel(Parcel in) {
            return new LiveCoursesModal(in);
        }

        @Override
        public LiveCoursesModal[] newArray(int size) {
            return new LiveCoursesModal[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(live_course_id);
        dest.writeString(live_class_title);
        dest.writeString(start_date);
        dest.writeString(end_date);
        dest.writeString(thumbnail_url);
        dest.writeInt(total_price);
        dest.writeInt(current_price);
        dest.writeString(language);
        // Each flag goes out as a byte, 1 or 0, because the constructor reads it back with
        // readByte.
        dest.writeByte((byte) (purchased ? 1 : 0));
        dest.writeByte((byte) (is_demo_available ? 1 : 0));
        // The subjects are read only by the bundle picker, which keeps its courses in memory, so
        // a parcelled course goes without them.
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only plain values and no file descriptors.
        return 0;
    }

    public int getLiveCourseId() {
        return live_course_id;
    }

    public String getLiveClassTitle() {
        return live_class_title;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getThumbnailUrl() {
        return thumbnail_url;
    }

    public int getTotalPrice() {
        return total_price;
    }

    public int getCurrentPrice() {
        return current_price;
    }

    public String getLanguage() {
        return language;
    }

    public boolean getPurchased() {
        return purchased;
    }

    public boolean getIsDemoAvailable() {
        return is_demo_available;
    }

    /**
     * Null for any course rebuilt from a Parcel, and for one constructed with a null list.
     */
    public ArrayList<LiveCourseSubjectModal> getLiveClassModalList() {
        return live_class_modal_list;
    }
}
