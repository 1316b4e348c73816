package com.belrozo.videobox.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A meeting as the schedule screen edits it: its number and passcode (to join it), topic and
 * time, and the options its pickers chose. The engine keeps it with the meeting, so it opens again
 * with these values.
 */
public class ScheduledMeetingItem implements Serializable {
    /** 0 until the engine has scheduled it. */
    public long meetingNo;
    public String topic;
    public String password;
    /** Start, in ms since the epoch. */
    public long startTime;
    /** Minutes. */
    public int duration = 60;
    public String timeZoneId;
    /** Join before host: whether attendees may join first, and how many minutes before the start (0 anytime). */
    public boolean jbhEnabled;
    public int jbhTime;
    /** AudioOptionParcelItem's types, with the dial-in countries shown to attendees. */
    public int audioType = 2;
    public ArrayList<String> dialInCountries = new ArrayList<>();
    /** RegionSelectBaseFragment's types: -1 none, 0 allow or 1 deny joins from these countries. */
    public int regionsType = -1;
    public ArrayList<String> regionCountries = new ArrayList<>();
    public ArrayList<String> dataRegions = new ArrayList<>();
    public boolean e2e;
    public String templateId;
    public String templateName;
    /** Tracking field name to its value. */
    public HashMap<String, String> trackingFields = new HashMap<>();
    /** Who may join: the meeting authentication chosen (null for anyone), with its domains. */
    public String authId;
    public String authName;
    public String authDomains;
    public ArrayList<String> alternativeHosts = new ArrayList<>();
}
