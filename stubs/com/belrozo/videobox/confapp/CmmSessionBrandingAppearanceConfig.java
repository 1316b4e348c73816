/*
 * Stand-in for the meeting engine's session branding appearance request (native, not rebuilt):
 * whose appearance (user GUID) changes, which of its fields are given (2: the name tag), and the
 * name tag's template, name, description and pronouns.
 */
package com.belrozo.videobox.confapp;

public class CmmSessionBrandingAppearanceConfig {
    public static final int FIELD_NAME_TAG = 2;
    public String userGuid;
    public int validFields;
    public String nametagId;
    public String name;
    public String desc;
    public String pronouns;

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public void setValidFields(int validFields) {
        this.validFields = validFields;
    }

    public void setNametagId(String nametagId) {
        this.nametagId = nametagId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPronouns(String pronouns) {
        this.pronouns = pronouns;
    }
}
