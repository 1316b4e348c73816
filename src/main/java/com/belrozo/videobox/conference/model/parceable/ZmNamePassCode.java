/*
 * Carries the screen name and three display flags for a meeting join prompt between Android
 * components as a Parcelable. The parcel constructor, readFromParcel and writeToParcel all use the
 * same field order, a string followed by three bytes, so any field added must go in at the same
 * position in all three.
 */
package com.belrozo.videobox.conference.model.parceable;

import android.os.Parcel;
import android.os.Parcelable;

import us.zoom.androidlib.utils.ZmStringUtils;

public class ZmNamePassCode implements Parcelable {
    /**
     * Parcelable factory that Android uses to rebuild instances; createFromParcel passes straight
     * to the parcel constructor.
     */
    public static final Creator<ZmNamePassCode> CREATOR = new Creator<ZmNamePassCode>() {
        @Override
        public ZmNamePassCode createFromParcel(Parcel parcel) {
            return new ZmNamePassCode(parcel);
        }

        @Override
        public ZmNamePassCode[] newArray(int i) {
            return new ZmNamePassCode[i];
        }
    };

    public String mScreenName;
    /**
     * Both "show" flags default to true and the incorrect-password flag to false when the
     * no-argument constructor is used.
     */
    public boolean mShowScreenName = true;
    public boolean bIncorrectPassword = false;
    public boolean mbShowPassword = true;

    @Override
    public int describeContents() {
        return 0;
    }

    public ZmNamePassCode() {
    }

    /**
     * Reads in the order writeToParcel writes: screen name, then the three flags, each byte turned
     * back into a boolean by comparing it with 0.
     */
    public ZmNamePassCode(Parcel parcel) {
        this.mScreenName = parcel.readString();
        this.mShowScreenName = parcel.readByte() != 0;
        this.bIncorrectPassword = parcel.readByte() != 0;
        this.mbShowPassword = parcel.readByte() != 0;
    }

    public void setScreenName(String str) {
        this.mScreenName = str;
    }

    public void setShowPassword(boolean z) {
        this.mbShowPassword = z;
    }

    public void setIncorrectPassword(boolean z) {
        this.bIncorrectPassword = z;
    }

    public boolean isShowPassword() {
        return this.mbShowPassword;
    }

    public void setShowScreenName(boolean z) {
        this.mShowScreenName = z;
    }

    public boolean isIncorrectPassword() {
        return this.bIncorrectPassword;
    }

    public boolean isShowScreenName() {
        return this.mShowScreenName;
    }

    /**
     * Passes the stored name through ZmStringUtils.safeString rather than returning the field as
     * is, while toString appends the raw field.
     */
    public String getScreenName() {
        return ZmStringUtils.safeString(this.mScreenName);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mScreenName);
        // Each boolean is written as one byte, 1 for true and 0 for false, which the readers turn
        // back with != 0.
        parcel.writeByte(this.mShowScreenName ? (byte) 1 : 0);
        parcel.writeByte(this.bIncorrectPassword ? (byte) 1 : 0);
        parcel.writeByte(this.mbShowPassword ? (byte) 1 : 0);
    }

    /**
     * Fills an existing instance from a parcel with the same order as the parcel constructor,
     * overwriting all four fields.
     */
    public void readFromParcel(Parcel parcel) {
        this.mScreenName = parcel.readString();
        this.mShowScreenName = parcel.readByte() != 0;
        this.bIncorrectPassword = parcel.readByte() != 0;
        this.mbShowPassword = parcel.readByte() != 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ZmNamePassCode{mScreenName='");
        builder.append(this.mScreenName);
        builder.append('\'');
        builder.append(", mShowScreenName=");
        builder.append(this.mShowScreenName);
        builder.append(", bIncorrectPassword=");
        builder.append(this.bIncorrectPassword);
        builder.append(", mbShowPassword=");
        builder.append(this.mbShowPassword);
        builder.append('}');
        return builder.toString();
    }
}
