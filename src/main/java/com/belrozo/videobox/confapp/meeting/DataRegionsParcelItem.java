/*
 * Carries the selected and the available data centre regions between screens as a Parcelable,
 * written and read back in that order.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The data centre regions a meeting's data may pass through, out of every region the user may
 * choose.
 */
public class DataRegionsParcelItem implements Parcelable {
    private List<String> mSelectedRegions;
    private List<String> mAllRegions;

    public DataRegionsParcelItem(List<String> selectedRegions, List<String> allRegions) {
        // Both lists are stored as the given references.
        mSelectedRegions = selectedRegions;
        mAllRegions = allRegions;
    }

    protected DataRegionsParcelItem(Parcel in) {
        // Reads the selected regions first, then all regions, to match writeToParcel. A list
        // written as null is read back as null.
        this(in.createStringArrayList(), in.createStringArrayList());
    }

    public List<String> getmSelectedRegions() {
        return mSelectedRegions;
    }

    public void setmSelectedRegions(List<String> selectedRegions) {
        mSelectedRegions = selectedRegions;
    }

    public List<String> getmAllRegions() {
        return mAllRegions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mSelectedRegions);
        dest.writeStringList(mAllRegions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android calls it to rebuild items and arrays of them.
     */
    public static final Creator<DataRegionsParcelItem> CREATOR = new Creator<DataRegionsParcelItem>() {
        @Override
        public DataRegionsParcelItem createFromParcel(Parcel in) {
            return new DataRegionsParcelItem(in);
        }

        @Override
        public DataRegionsParcelItem[] newArray(int size) {
            return new DataRegionsParcelItem[size];
        }
    };
}
