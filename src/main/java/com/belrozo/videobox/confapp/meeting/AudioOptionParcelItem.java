/*
 * Carries the audio choice (TYPE_COMPUTER, TYPE_TELEPHONE or TYPE_BOTH), with the selected and all
 * dial-in country lists, as a Parcelable. The Parcel constructor reads an int, a list and a list,
 * in the same order writeToParcel writes them.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The meeting's audio option: computer audio, telephone or both, with the dial-in countries whose
 * numbers attendees see when telephone is on, out of every country the user may offer.
 */
public class AudioOptionParcelItem implements Parcelable {
    public static final int TYPE_COMPUTER = 0;
    public static final int TYPE_TELEPHONE = 1;
    public static final int TYPE_BOTH = 2;

    /**
     * Holds one of the TYPE_ values, but nothing here checks the range; any int is written and
     * read back as it is.
     */
    private int mSelectedAudioType;
    private List<String> mSelectedDialInCountries;
    private List<String> mAllDialInCountries;

    public AudioOptionParcelItem(int selectedAudioType, List<String> selectedDialInCountries, List<String> allDialInCountries) {
        mSelectedAudioType = selectedAudioType;
        // The list references are stored as given, not copied.
        mSelectedDialInCountries = selectedDialInCountries;
        mAllDialInCountries = allDialInCountries;
    }

    protected AudioOptionParcelItem(Parcel in) {
        // Left-to-right argument evaluation keeps the reads in write order; swapping the two list
        // reads would swap the selected and the full country lists.
        this(in.readInt(), in.createStringArrayList(), in.createStringArrayList());
    }

    public int getmSelectedAudioType() {
        return mSelectedAudioType;
    }

    public void setmSelectedAudioType(int selectedAudioType) {
        mSelectedAudioType = selectedAudioType;
    }

    public List<String> getmSelectedDialInCountries() {
        return mSelectedDialInCountries;
    }

    public void setmSelectedDialInCountries(List<String> selectedDialInCountries) {
        mSelectedDialInCountries = selectedDialInCountries;
    }

    public List<String> getmAllDialInCountries() {
        return mAllDialInCountries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSelectedAudioType);
        dest.writeStringList(mSelectedDialInCountries);
        dest.writeStringList(mAllDialInCountries);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<AudioOptionParcelItem> CREATOR = new Creator<AudioOptionParcelItem>() {
        @Override
        public AudioOptionParcelItem createFromParcel(Parcel in) {
            return new AudioOptionParcelItem(in);
        }

        @Override
        public AudioOptionParcelItem[] newArray(int size) {
            return new AudioOptionParcelItem[size];
        }
    };
}
