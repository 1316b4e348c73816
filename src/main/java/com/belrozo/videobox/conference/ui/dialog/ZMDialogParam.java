package com.belrozo.videobox.conference.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dialog's parameters as it is shown: an int (such as a conference instance type) and a long
 * (such as a user id).
 */
public class ZMDialogParam implements Parcelable {
    public final int intParam;
    public final long longParam;

    public ZMDialogParam(int intParam, long longParam) {
        this.intParam = intParam;
        this.longParam = longParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intParam);
        dest.writeLong(longParam);
    }

    public static final Creator<ZMDialogParam> CREATOR = new Creator<ZMDialogParam>() {
        @Override
        public ZMDialogParam createFromParcel(Parcel source) {
            return new ZMDialogParam(source.readInt(), source.readLong());
        }

        @Override
        public ZMDialogParam[] newArray(int size) {
            return new ZMDialogParam[size];
        }
    };
}
