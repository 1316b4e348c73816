/*
 * Records one user update as a GUID plus an integer action type, and is Serializable with
 * serialVersionUID fixed at 1.
 */
package com.belrozo.videobox.confapp.bo.model;

import java.io.Serializable;

public class BOUpdatedUser implements Serializable {
    public static final long serialVersionUID = 1L;
    public int mActionType;
    public String mUserGUID;

    public BOUpdatedUser(String userGUID, int actionType) {
        this.mUserGUID = userGUID;
        this.mActionType = actionType;
    }

    public int getActionType() {
        return this.mActionType;
    }

    public String getUserGUID() {
        return this.mUserGUID;
    }
}
