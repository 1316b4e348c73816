package com.belrozo.videobox.util;

/**
 * The user's meeting policies by their ids, kept in the meeting settings: 93 mirrors this client's
 * video, 374 tells that the user set the mirroring.
 */
public class ZMPolicyDataHelper {
    public static final int MIRROR_MY_VIDEO = 93;
    private static final ZMPolicyDataHelper instance = new ZMPolicyDataHelper();

    public static ZMPolicyDataHelper getInstance() {
        return instance;
    }

    public boolean getBooleanValue(int id) {
        return PreferenceUtil.readBooleanValue("policy_" + id, false);
    }

    /** Sets the policy; whether its value changed. */
    public boolean updatePolicy(int id, boolean value) {
        if (getBooleanValue(id) == value) {
            return false;
        }
        PreferenceUtil.saveBooleanValue("policy_" + id, value);
        return true;
    }
}
