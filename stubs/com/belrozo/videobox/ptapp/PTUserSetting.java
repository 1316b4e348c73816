/*
 * Stand-in for the meeting engine's settings of the signed-in user (PTUserSetting, native, filled
 * from the account's server; not rebuilt): what the schedule screens may offer and which options
 * the account locks. They are read from stubs/meeting/user_settings.json (PTApp.userSettingsFile),
 * which holds the one signed-in user's settings; the userId the screens pass is that user's.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class PTUserSetting {
    private final JsonObject settings;

    public PTUserSetting(JsonObject settings) {
        this.settings = settings;
    }

    public String getUserId() {
        return settings.get("user_id").getAsString();
    }

    public String getUserName() {
        return settings.get("user_name").getAsString();
    }

    /** The user's personal meeting ID, whose meeting the PMI edit screen changes. */
    public String getPmiNumber() {
        return settings.get("pmi").getAsString();
    }

    /** Whether the account locks the approve-or-block regions option: the user sees it, but cannot change it. */
    public boolean isLockAllowDenyJoinMeetingRegion(String userId) {
        return settings.getAsJsonObject("locked").get("allow_deny_regions").getAsBoolean();
    }

    /** Whether the account locks end-to-end encryption. */
    public boolean isLockE2E(String userId) {
        return settings.getAsJsonObject("locked").get("e2e").getAsBoolean();
    }

    public ArrayList<String> getTimeZones() {
        return strings(settings.getAsJsonArray("time_zones"));
    }

    public ArrayList<String> getAllowDenyCountries(String userId) {
        return strings(settings.getAsJsonObject("regions").getAsJsonArray("all"));
    }

    public String getDefaultRegion(String userId) {
        return settings.getAsJsonObject("regions").get("default").getAsString();
    }

    public ArrayList<String> getDataRegions(String userId) {
        return strings(settings.getAsJsonArray("data_regions"));
    }

    public ArrayList<String> getDialInCountries(String userId) {
        return strings(settings.getAsJsonArray("dial_in_countries"));
    }

    public ArrayList<TemplateItem> getMeetingTemplates(String userId) {
        ArrayList<TemplateItem> templates = new ArrayList<>();
        for (JsonElement element : settings.getAsJsonArray("templates")) {
            JsonObject template = element.getAsJsonObject();
            templates.add(new TemplateItem(template.get("id").getAsString(), template.get("name").getAsString()));
        }
        return templates;
    }

    /** The account's tracking fields, with no value chosen. */
    public ArrayList<TrackingFieldInfo> getTrackingFields(String userId) {
        ArrayList<TrackingFieldInfo> fields = new ArrayList<>();
        for (JsonElement element : settings.getAsJsonArray("tracking_fields")) {
            JsonObject field = element.getAsJsonObject();
            fields.add(new TrackingFieldInfo(field.get("field").getAsString(), strings(field.getAsJsonArray("values")), null));
        }
        return fields;
    }

    public ArrayList<LoginMeetingAuthItem> getMeetingAuths(String userId) {
        ArrayList<LoginMeetingAuthItem> auths = new ArrayList<>();
        for (JsonElement element : settings.getAsJsonArray("meeting_auths")) {
            JsonObject auth = element.getAsJsonObject();
            auths.add(new LoginMeetingAuthItem(auth.get("id").getAsString(), auth.get("name").getAsString(),
                    auth.get("type").getAsInt(), auth.has("domains") ? auth.get("domains").getAsString() : null,
                    auth.has("domain_edit_lock") && auth.get("domain_edit_lock").getAsBoolean()));
        }
        return auths;
    }

    private static ArrayList<String> strings(JsonArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsString());
        }
        return list;
    }
}
