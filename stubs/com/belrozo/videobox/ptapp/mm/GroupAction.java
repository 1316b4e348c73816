/*
 * Stand-in for the chat engine's group action record (native, not rebuilt): which group was
 * changed and by whom.
 */
package com.belrozo.videobox.ptapp.mm;

public class GroupAction {
    public final String groupId;
    public final String actionOwnerId;

    public GroupAction(String groupId, String actionOwnerId) {
        this.groupId = groupId;
        this.actionOwnerId = actionOwnerId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getActionOwnerId() {
        return actionOwnerId;
    }
}
