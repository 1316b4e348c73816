/*
 * Carries a template between screens as a Parcelable, such as under ARG_SELECT_TEMPLATE_ITEM for
 * the template picker.
 */
package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's meeting templates (a preset of options), by id and name.
 */
public class TemplateItem implements Parcelable {
    private final String id;
    private final String name;

    public TemplateItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id then name; createFromParcel reads them in that order, relying on Java
        // evaluating constructor arguments left to right.
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<TemplateItem> CREATOR = new Creator<TemplateItem>() {
        @Override
        public TemplateItem createFromParcel(Parcel in) {
            return new TemplateItem(in.readString(), in.readString());
        }

        @Override
        public TemplateItem[] newArray(int size) {
            return new TemplateItem[size];
        }
    };
}
