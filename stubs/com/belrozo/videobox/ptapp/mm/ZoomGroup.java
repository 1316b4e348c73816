/*
 * Stand-in for the chat engine's group object (native, not rebuilt): a group chat or a channel
 * (room), with its owner and properties, kept by ZoomMessenger.
 */
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.List;

public class ZoomGroup {
    public final String groupId;
    public String groupName;
    public String groupDesc = "";
    public String groupClassificationID = "";
    public String ownerJid;
    public boolean room;
    public boolean joined;
    public final List<String> memberNames = new ArrayList<>();
    public final GroupProperty groupProperty = new GroupProperty();

    public static class GroupProperty {
        public boolean muc;
        public boolean isPublic;
        public boolean restrictSameOrg;
        public boolean newMemberCanSeeMessageHistory = true;
        public boolean externalUsersCanAddExternalUsers;
        public int announceType;
        public final List<String> announcers = new ArrayList<>();

        public boolean isMuc() { return muc; }
        public boolean isPublic() { return isPublic; }
        public boolean isRestrictSameOrg() { return restrictSameOrg; }
        public boolean isNewMemberCanSeeMessageHistory() { return newMemberCanSeeMessageHistory; }
        public boolean isExternalUsersCanAddExternalUsers() { return externalUsersCanAddExternalUsers; }
        public int getAnnounceType() { return announceType; }
        public List<String> getAnnouncersList() { return announcers; }
    }

    public ZoomGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupID() { return groupId; }
    public String getGroupDesc() { return groupDesc; }
    public String getGroupClassificationID() { return groupClassificationID; }
    public GroupProperty getGroupProperty() { return groupProperty; }
    public boolean isRoom() { return room; }

    /** A group named by its members has no topic of its own. */
    public boolean hasChatTopic() {
        return groupName != null && !groupName.isEmpty();
    }

    public String getGroupDisplayName(Object context) {
        return groupName;
    }

    /** The names of up to max members, joined by commas (the learner's own name left out when excludeSelf). */
    public String getChatTopicDisplayNameListHelper(boolean excludeSelf, int max) {
        List<String> names = new ArrayList<>(memberNames);
        if (excludeSelf && !names.isEmpty()) {
            names.remove(0);
        }
        return String.join(", ", names.subList(0, Math.min(max, names.size())));
    }
}
