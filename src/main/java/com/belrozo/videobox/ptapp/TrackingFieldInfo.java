/*
 * Passes a tracking field to the tracking field picker as a Parcelable; value is the only mutable
 * part, changed through setValue.
 */
package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A tracking field of the user's account: its name, the values it offers and the value a meeting
 * has chosen (null for none).
 */
public class TrackingFieldInfo implements Parcelable {
    private final String field;
    /**
     * Stores the list given to the constructor itself, not a copy.
     */
    private final List<String> values;
    private String value;

    public TrackingFieldInfo(String field, List<String> values, String value) {
        this.field = field;
        this.values = values;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public List<String> getValues() {
        return values;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side in createFromParcel must follow this order: field, then the value list,
        // then the chosen value. writeString and writeStringList also carry null.
        dest.writeString(field);
        dest.writeStringList(values);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackingFieldInfo> CREATOR = new Creator<TrackingFieldInfo>() {
        @Override
        public TrackingFieldInfo createFromParcel(Parcel in) {
            String field = in.readString();
            // Read into locals first, so the field and the list come off the parcel before the
            // chosen value, which the constructor call reads last.
            ArrayList<String> values = in.createStringArrayList();
            return new TrackingFieldInfo(field, values, in.readString());
        }

        @Override
        public TrackingFieldInfo[] newArray(int size) {
            return new TrackingFieldInfo[size];
        }
    };
}
