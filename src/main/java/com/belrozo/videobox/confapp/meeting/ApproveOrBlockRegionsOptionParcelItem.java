/*
 * Carries the approve-or-block regions choice between screens as a Parcelable: the selected type,
 * the chosen countries, the default region and the full country list. writeToParcel and the Parcel
 * constructor must keep the same field order, since the values are read back by position.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The approve-or-block regions option: the type (RegionSelectBaseFragment's TYPE_NONE, TYPE_ALLOW
 * or TYPE_DENY), its countries, the user's default region and every country that can be chosen.
 */
public class ApproveOrBlockRegionsOptionParcelItem implements Parcelable {
    /**
     * Stays -1 until a type is chosen. The no-argument constructor also starts with empty lists
     * and a null default region.
     */
    private int mSelectedType = -1;
    private List<String> mSelectedCountries = new ArrayList<>();
    private String mDefaultRegions;
    private List<String> mAllCountries = new ArrayList<>();

    public ApproveOrBlockRegionsOptionParcelItem() {
    }

    public ApproveOrBlockRegionsOptionParcelItem(int selectedType, List<String> selectedCountries,
                                                 String defaultRegions, List<String> allCountries) {
        mSelectedType = selectedType;
        // The lists are kept as the passed references, so a caller that changes its list changes
        // this item too.
        mSelectedCountries = selectedCountries;
        mDefaultRegions = defaultRegions;
        mAllCountries = allCountries;
    }

    protected ApproveOrBlockRegionsOptionParcelItem(Parcel in) {
        // Java evaluates these arguments left to right, which matches the write order: int, list,
        // string, list. A list written as null comes back as null.
        this(in.readInt(), in.createStringArrayList(), in.readString(), in.createStringArrayList());
    }

    public int getmSelectedType() {
        return mSelectedType;
    }

    public void setmSelectedType(int selectedType) {
        mSelectedType = selectedType;
    }

    public List<String> getmSelectedCountries() {
        return mSelectedCountries;
    }

    public void setmSelectedCountries(List<String> selectedCountries) {
        mSelectedCountries = selectedCountries;
    }

    public String getmDefaultRegions() {
        return mDefaultRegions;
    }

    public List<String> getmAllCountries() {
        return mAllCountries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSelectedType);
        dest.writeStringList(mSelectedCountries);
        dest.writeString(mDefaultRegions);
        dest.writeStringList(mAllCountries);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field to rebuild items from a Parcel, as Parcelable requires.
     */
    public static final Creator<ApproveOrBlockRegionsOptionParcelItem> CREATOR = new Creator<ApproveOrBlockRegionsOptionParcelItem>() {
        @Override
        public ApproveOrBlockRegionsOptionParcelItem createFromParcel(Parcel in) {
            return new ApproveOrBlockRegionsOptionParcelItem(in);
        }

        @Override
        public ApproveOrBlockRegionsOptionParcelItem[] newArray(int size) {
            return new ApproveOrBlockRegionsOptionParcelItem[size];
        }
    };
}
