/*
 * Stand-in for the meeting engine's name tag of a user (native, not rebuilt): the session
 * branding template it uses and the name, description and pronouns it shows, kept in memory.
 */
package com.belrozo.videobox.confapp;

public class CmmUserNameTag {
    public String nametagId = "";
    public String name = "";
    public String desc = "";
    public String pronouns = "";

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPronouns() {
        return pronouns;
    }
}
