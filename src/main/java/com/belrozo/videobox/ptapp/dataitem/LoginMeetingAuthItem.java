/*
 * Moves an authentication option between screens as a Parcelable, such as the list under
 * extra_auth_list. authDomains is the only field that changes after construction, and it is set
 * when the domain list returns.
 */
package com.belrozo.videobox.ptapp.dataitem;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A meeting authentication option of the user's account: who may join (for example signed-in
 * users, or users from given domains). An option of TYPE_DOMAINS carries its domains, which the
 * user may edit unless the account locks them.
 */
public class LoginMeetingAuthItem implements Parcelable {
    /**
     * Only TYPE_DOMAINS changes behavior in the chooser: a tap on it opens the domain list instead
     * of reporting the option at once.
     */
    public static final int TYPE_SIGNED_IN = 0;
    public static final int TYPE_DOMAINS = 1;

    private final String authId;
    private final String authName;
    private final int authType;
    /**
     * Domains as one string, for example "a.com;b.com", replaced whole by setAuthDomains.
     */
    private String authDomains;
    private final boolean domainEditLock;

    public LoginMeetingAuthItem(String authId, String authName, int authType, String authDomains, boolean domainEditLock) {
        this.authId = authId;
        this.authName = authName;
        this.authType = authType;
        this.authDomains = authDomains;
        this.domainEditLock = domainEditLock;
    }

    public String getAuthId() {
        return authId;
    }

    public String getAuthName() {
        return authName;
    }

    public int getAuthType() {
        return authType;
    }

    public String getAuthDomains() {
        return authDomains;
    }

    public void setAuthDomains(String authDomains) {
        this.authDomains = authDomains;
    }

    public boolean isDomainEditLock() {
        return domainEditLock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authId);
        dest.writeString(authName);
        dest.writeInt(authType);
        dest.writeString(authDomains);
        // The boolean goes out as 1 or 0, and createFromParcel reads it back as true only for 1.
        // Fields are read in this same order, left to right in the constructor call.
        dest.writeInt(domainEditLock ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginMeetingAuthItem> CREATOR = new Creator<LoginMeetingAuthItem>() {
        @Override
        public LoginMeetingAuthItem createFromParcel(Parcel in) {
            return new LoginMeetingAuthItem(in.readString(), in.readString(), in.readInt(), in.readString(), in.readInt() == 1);
        }

        @Override
        public LoginMeetingAuthItem[] newArray(int size) {
            return new LoginMeetingAuthItem[size];
        }
    };
}
